/*
 * On every selection change in the panel's net tree, asks the owning dialog to expand the children
 * of the new selection.
 */
package ui.dlg.clockdomain;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class TreeSelectionHandler implements TreeSelectionListener {
	final ClockDomainNetsPanel owner;

	TreeSelectionHandler(ClockDomainNetsPanel owner) {
		this.owner = owner;
	}

	@Override
	public void valueChanged(TreeSelectionEvent e) {
		owner.dialog.expandChildrenOfSelection(owner.dialog.netTree);
	}
}
