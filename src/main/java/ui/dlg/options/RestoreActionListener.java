/*
 * Opens a new RestoreOptionsDialog, owned by the options dialog, on each press of the Restore...
 * button that createButtonPanel installs.
 */
package ui.dlg.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RestoreActionListener implements ActionListener {
	final HostSettingsDialog dialog;

	RestoreActionListener(HostSettingsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		RestoreOptionsDialog restoreDialog = new RestoreOptionsDialog(dialog);
		restoreDialog.showDialog();
	}
}
