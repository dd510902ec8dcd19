/*
 * Swing action that calls expandAll on the view's interfaces table when the action command is
 * "expand_all", and collapseAll for any other command, including null.
 */
package ui.views.packager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ExpandCollapseAction extends AbstractAction {
	final InterfacesView view;

	public ExpandCollapseAction(InterfacesView view) {
		super();
		this.view = view;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if ("expand_all".equals(e.getActionCommand())) {
			view.interfacesTable.expandAll();
		} else {
			view.interfacesTable.collapseAll();
		}
	}
};
