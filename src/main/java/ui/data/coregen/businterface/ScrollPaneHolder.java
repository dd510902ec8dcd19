/*
 * Holds a scroll pane, null until assigned, together with the parent channels panel.
 */
package ui.data.coregen.businterface;

import javax.swing.JScrollPane;

class ScrollPaneHolder {
	public JScrollPane m_scrollPane;

	public GtChannelsPanel m_parent;

	final GtChannelsPanel m_owner;

	ScrollPaneHolder(final GtChannelsPanel owner, GtChannelsPanel owner2) {
		m_owner = owner;
		m_scrollPane = null;
		m_parent = owner2;
	}
}
