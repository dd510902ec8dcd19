/*
 * Opens the custom editor dialog for the owning page and its host dialog, built through
 * invokeLater so it is created after the current event has been handled.
 */
package ui.dlg.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class CustomEditorActionListener implements ActionListener {
	final TextEditorOptionsPage owner;

	CustomEditorActionListener(TextEditorOptionsPage owner) {
		this.owner = owner;

	}

	@Override
	public void actionPerformed(ActionEvent e) {
		final HostSettingsDialog dialog = owner.host;
		SwingUtilities.invokeLater(
			(Runnable) () -> new CustomEditorDialog(owner, dialog).showDialog()
		);
	}
}
