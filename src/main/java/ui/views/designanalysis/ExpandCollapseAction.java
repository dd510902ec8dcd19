/*
 * Toolbar action shared by a design analysis panel's expand-all and collapse-all buttons.
 */
package ui.views.designanalysis;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExpandCollapseAction extends AbstractAction {

	final AbstractDesignAnalysisPanel2 owner;

	ExpandCollapseAction(AbstractDesignAnalysisPanel2 panel) {
		this.owner = panel;

	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String s = e.getActionCommand();

		// Any other command, including null, collapses the tree.
		if ("expand_all".equals(s)) {
			owner.expandAll();
		} else {
			owner.collapseAll();
		}
	}
}
