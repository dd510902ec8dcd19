/*
 * Whenever a node of the panel's net tree expands, asks the owning dialog to expand the selected
 * path under it; collapses are ignored.
 */
package ui.dlg.clockdomain;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;

class TreeExpansionHandler implements TreeExpansionListener {
	final ClockDomainNetsPanel owner;

	TreeExpansionHandler(ClockDomainNetsPanel owner) {
		this.owner = owner;
	}

	@Override
	public void treeCollapsed(TreeExpansionEvent e) {
	}

	@Override
	public void treeExpanded(TreeExpansionEvent e) {
		owner.dialog.expandSelectedPath(owner.dialog.netTree, e.getPath());
	}
}
