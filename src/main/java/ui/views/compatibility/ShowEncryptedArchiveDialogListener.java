/*
 * Listener for the encrypted archive "edit" link. Like the plain one, it defers showing the
 * panel's shared archiveDialog with invokeLater.
 */
package ui.views.compatibility;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class ShowEncryptedArchiveDialogListener implements ActionListener {

	final PackagerReviewPanel panel;
	
	ShowEncryptedArchiveDialogListener(PackagerReviewPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(()->panel.archiveDialog.showDialog());
	}
}
