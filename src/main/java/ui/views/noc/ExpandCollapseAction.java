package ui.views.noc;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Shared by both toolbar buttons; any command other than "expand_all" collapses.
 */
class ExpandCollapseAction extends AbstractAction {

	final NocObjectsView owner;

	ExpandCollapseAction(NocObjectsView owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		if ("expand_all".equals(e.getActionCommand())) {
			owner.getCurrentPanel().getTreeTable().expandAll();
		} else {
			owner.getCurrentPanel().getTreeTable().collapseAll();
		}
	}

}
