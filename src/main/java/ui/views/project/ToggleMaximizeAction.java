/*
 * Action that always runs the workspace's maximize-state update, unlike the restore action, which
 * first checks whether the workspace is maximized.
 */
package ui.views.project;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ToggleMaximizeAction extends AbstractAction {

	final Workspace2 owner;

	ToggleMaximizeAction(Workspace2 s) {
		owner = s;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.updateMaximizeState();
	}
}
