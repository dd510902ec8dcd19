/*
 * Groups ChannelGroup children under one folder whose label shows the used and total counts summed
 * over its groups.
 */
package ui.data.coregen.businterface;

import java.util.ArrayList;

public class AggregateFolder extends BankBasedTreeFolder {
   ArrayList<ChannelGroup> m_children = new ArrayList<ChannelGroup>();

   final GtChannelsPanel m_owner;

   public AggregateFolder(final GtChannelsPanel owner, String id, String displayName) {
		super(owner, id, displayName);
		m_owner = owner;
	}

	@Override
	public void refresh() {
		int nbUsed = 0;
		int nbTotal = 0;
		// Each group is refreshed before its counts are read, so the sums use current values, and
		// null slots are skipped.
		for (ChannelGroup group : m_children) {
			if (group != null) {
				group.refresh();
				nbTotal += group.m_totalCount;
				nbUsed += group.m_okCount;
			}
		}
		updateCounts(nbUsed, nbTotal);
	}

	public ChannelItem getFirstNode() {
		if (m_children == null || m_children.isEmpty()) {
			return null;
		}
		// Only the first slot is checked, so a null first group gives null even when later groups
		// hold items.
		ChannelGroup group = m_children.get(0);
		if (group == null) {
			return null;
		}
		return group.getFirstItem();
	}
}
