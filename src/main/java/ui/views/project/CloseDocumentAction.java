/*
 * Action that closes the owner workspace's active document by name; an active document must exist,
 * because it is read without a null check.
 */
package ui.views.project;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseDocumentAction extends AbstractAction {
	final Workspace2 owner;

	CloseDocumentAction(Workspace2 workspace) {
		owner = workspace;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.documentPane.closeDocument(owner.documentPane.getActiveDocument().getName());
	}
}
