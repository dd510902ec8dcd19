/*
 * Expands the whole net tree for the "expand_all" command and collapses it for any other command.
 */
package ui.dlg.clockdomain;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExpandCollapseAction extends AbstractAction {
	final PickClockDomainNetDialog dialog;

	ExpandCollapseAction(PickClockDomainNetDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if ("expand_all".equals(e.getActionCommand())) {
			dialog.netTree.expandAll();
		} else {
			dialog.netTree.collapseAll();
		}
	}
}
