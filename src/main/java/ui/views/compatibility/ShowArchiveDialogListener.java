/*
 * Listener for the plain archive "edit" link. It shows the panel's archiveDialog on a later Swing
 * event-queue turn, so that dialog must already exist.
 */
package ui.views.compatibility;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class ShowArchiveDialogListener implements ActionListener {

	final PackagerReviewPanel panel;
	
	ShowArchiveDialogListener(PackagerReviewPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(()->panel.archiveDialog.showDialog());
	}
}
