/*
 * Tool bar action shared by both tree buttons: the "expand_all" command expands the dialog's
 * results tree, and any other command collapses it.
 */
package ui.dlg.clockdomain;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExpandCollapseAction2 extends AbstractAction {
	
	final AddNetsDialog dialog;
	
	ExpandCollapseAction2(AddNetsDialog dialog) {
		this.dialog = dialog;
	}
	
	public void actionPerformed(ActionEvent e) {
		if ("expand_all".equals(e.getActionCommand())) {
			dialog.resultTree.expandAll();
		}
		else {
			dialog.resultTree.collapseAll();
		}			
	}
	
}
