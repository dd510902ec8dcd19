/*
 * Opens the custom editor dialog when the page's custom editor button fires. Dialog creation is
 * queued with SwingUtilities.invokeLater, so it runs after the click handler returns.
 */
package ui.dlg.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/**
 * Listener for the custom editor button
 */
class CustomEditorButtonListener implements ActionListener
{
	final OptionsPage owner;

	CustomEditorButtonListener(OptionsPage owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		SettingsDialog dialog = owner.owner;
		Runnable dialogThread = () -> {
			CustomEditorDialog dialog1 = new CustomEditorDialog(owner, dialog);
			dialog1.showDialog();
		};
		SwingUtilities.invokeLater(dialogThread);
	}
}
