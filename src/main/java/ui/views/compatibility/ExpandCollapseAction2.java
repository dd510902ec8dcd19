/*
 * Expands the whole panel tree when the action command is "expand_all" and collapses it for any
 * other command, including a null one.
 */
package ui.views.compatibility;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExpandCollapseAction2 extends AbstractAction {
	final GuiCustomizationTreePanel panel;

	ExpandCollapseAction2(GuiCustomizationTreePanel panel) {
		super();
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String action = e.getActionCommand();
		if ("expand_all".equals(action)) {
			panel.tree.expandAll();
		} else {
			panel.tree.collapseAll();
		}
	}
}
