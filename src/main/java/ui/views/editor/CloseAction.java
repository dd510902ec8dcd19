/*
 * Action that hides its find-in-files dialog with setVisible(false); the message becomes the
 * action's name through the AbstractAction constructor.
 */
package ui.views.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

@SuppressWarnings("serial")
class CloseAction extends AbstractAction {

	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.setVisible(false);
	}

	CloseAction(FindInFilesDialog dialog, String message) {
		super(message);
		this.dialog = dialog;
	}

	final FindInFilesDialog dialog;

}
