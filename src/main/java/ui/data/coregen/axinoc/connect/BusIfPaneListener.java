/*
 * Records in the QoS panel's collapsedPanes list, by connection name, which bus-interface panes
 * the user has collapsed, so QosPanel.createPane can restore each pane's state after a rebuild.
 */
package ui.data.coregen.axinoc.connect;

import com.jidesoft.pane.event.CollapsiblePaneAdapter;
import com.jidesoft.pane.event.CollapsiblePaneEvent;

class BusIfPaneListener extends CollapsiblePaneAdapter {

	final ConnectionConfig peeker;
	final QosPanel owner;
	BusIfPaneListener(QosPanel owner, ConnectionConfig input) {
		this.owner = owner;
		this.peeker = input;
		
	}

	@Override
	public void paneExpanded(final CollapsiblePaneEvent e) {
		super.paneExpanded(e);
		owner.collapsedPanes.remove(peeker.getName());
	}
	
	@Override
	public void paneCollapsed(final CollapsiblePaneEvent e) {
		super.paneCollapsed(e);
		owner.collapsedPanes.add(peeker.getName())
		;
	}

}
