/*
 * Action that runs the workspace's maximize-state update only while the workspace is maximized,
 * and otherwise does nothing.
 */
package ui.views.project;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RestoreIfMaximizedAction extends AbstractAction {

	final Workspace2 owner;

	RestoreIfMaximizedAction(Workspace2 s) {
		owner = s;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		if (owner.isMaximized()) {
			owner.updateMaximizeState();
		}
	}
}
