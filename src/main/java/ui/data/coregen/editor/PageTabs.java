/*
 * Tabbed pane for a panel's pages, with tab placement taken from the host panel's node settings.
 * The selected tab is restored from a stored index whenever the model reports an update, which
 * needs registerWith to have been called; unregisterFrom stops it. setIndex records the index and
 * has the host remember the tab.
 */
package ui.data.coregen.editor;

import javax.swing.SwingConstants;

import ui.customizerjni.GuiElement;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.resource.PAResourceEtoH;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.tabs.TabbedPane;

public class PageTabs extends TabbedPane implements ModelListener {

	private int _index = 0;
	private BasePanel tabHost;

	public PageTabs(BasePanel tabHost) {
		super(SwingConstants.TOP, 1, false,
		        PAResourceEtoH.HACGCTabbedPane_TABBED_PANE);

		String title = "Tabbed Pane";

		// Default shape for top placement; left and right placement switch to shape 3.
		setTabShape(0);

		// Bottom, left and right are checked in that order and the first set one wins; with none
		// set the tab stays on top.
		if (getSettings(tabHost).isTabPlacementBottom()) {
			setTabPlacement(SwingConstants.BOTTOM);
			setTabShape(0);
		} else if (getSettings(tabHost).isTabPlacementLeft()) {
			setTabPlacement(SwingConstants.LEFT);
			setTabShape(3);
		} else if (getSettings(tabHost).isTabPlacementRight()) {
			setTabPlacement(SwingConstants.RIGHT);
			setTabShape(3);
		}

		setBoldActiveTab(SyntheticaBorders.isBoldActiveTab());
		setHideOneTab(true);
		this.tabHost = tabHost;
	}

	public GuiElement getSettings(BasePanel panel) {
		return panel.getNode();
	}

	public void registerWith(HACGCJModel jModel) {	
		jModel.addListener(this);
	}

	public void unregisterFrom(HACGCJModel jModel) {

		jModel.removeListener(this);
	}

	@Override
	public void onModelRemoved(HACGCJModel jModel) {
	}

	@Override
	public void onModelAdded(HACGCJModel jModel) {
		// The stored index is applied only when tabs exist and it is in range, so index 3 with two
		// tabs leaves the selection as it is.
		if ((getTabCount() != 0) && (_index < getTabCount())) {
			setSelectedIndex(_index);
		}
	}

	/**
	 * @return the _index
	 */
	public int getIndex() {
		return _index;
	}

	/**
	 * @param index
	 *            the _index to set
	 */
	public void setIndex(int index) {
		// The host is told before the index is stored.
		tabHost.rememberTabName(index);
		_index = index;
	}
}
