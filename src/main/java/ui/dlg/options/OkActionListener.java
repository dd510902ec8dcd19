/*
 * Handles the OK button like ApplyActionListener: each press schedules a later preference store,
 * skipped while the dialog is not persistent.
 */
package ui.dlg.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.frmwork.Preferences;

class OkActionListener implements ActionListener {
	final HostSettingsDialog dialog;

	OkActionListener(HostSettingsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(()-> {
			if (dialog.isPersistent())
				Preferences.getInstance().store();
		});
	}
}
