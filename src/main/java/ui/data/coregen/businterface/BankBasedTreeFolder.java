/*
 * Base for selectable tree folders whose label joins a display name with used and total channel
 * counts. Subclasses implement refresh to recompute the counts, then call updateCounts or
 * updateCountsInSlr, which set the counts and the label together. getName, formatName,
 * getDescription2 and toString all return that label.
 */
package ui.data.coregen.businterface;

import javax.swing.JComponent;

import ui.data.Selectable;
import ui.data.ObjectType;
import ui.data.ResourceItem;

public abstract class BankBasedTreeFolder implements Selectable {
   protected int m_okCount;

   protected int m_totalCount;

   protected String m_dispName;

   protected String m_id;

   private String m_name;

   final GtChannelsPanel m_owner;

   BankBasedTreeFolder(final GtChannelsPanel owner, String id, String displayName) {
		m_owner = owner;
		m_dispName = displayName;
		m_id = id;
		// Building the label here means getName returns a label even before the first refresh.
		updateCounts(0, 0);
	}

	@Override
	public String getName() {
		return m_name;
	}

	public abstract void refresh();

	protected void updateCounts(int nbUsed, int nbTotal) {
		m_okCount = nbUsed;
		m_totalCount = nbTotal;
		m_name = m_dispName + " (" + GtChannelsPanel.channelsUsedText(nbUsed, nbTotal) + ")";
	}

	/**
	 * Same as updateCounts but names the SLR: display name "Bank 0" with slrName "1" gives "Bank 0
	 * in SLR 1 (...)".
	 */
	protected void updateCountsInSlr(int nbUsed, int nbTotal, String slrName) {
		m_okCount = nbUsed;
		m_totalCount = nbTotal;
		m_name = m_dispName + " in " + "SLR" + " " + slrName + " (" + GtChannelsPanel.channelsUsedText(nbUsed, nbTotal) + ")";
	}

	public String getId() {
		return m_id;
	}

	public boolean isEnabled() {
		return true;
	}

	public boolean isValid() {
		return true;
	}

	@Override
	public String formatName(Object obj) {
		return getName();
	}

	@Override
	public String getDescription2(boolean flag) {
		return getName();
	}

	@Override
	public String toString() {
		return getName();
	}

	public ObjectType getFolderType() {
		return ObjectType.CORE_FOLDER;
	}

	@Override
	public String getTypeName() {
		return "MIO MIGBankBasedTreeFolder";
	}

	public JComponent createComponent(int i) {
		return null;
	}

	@Override
	public ResourceItem getKind() {
		return getFolderType();
	}
}
