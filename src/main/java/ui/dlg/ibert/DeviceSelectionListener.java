/*
 * On each combo action, stores the chosen device in the dialog and shows the card named after it.
 */
package ui.dlg.ibert;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.labtools.LabDevice;
import ui.utils.swing.combobox.HComboBox;

class DeviceSelectionListener implements ActionListener {
	final VerifyDeviceDialog dialog;

	DeviceSelectionListener(VerifyDeviceDialog verifyDeviceDialog) {
		dialog = verifyDeviceDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The cast expects the source to be an HComboBox holding LabDevice items.
		dialog.selectedDevice = (LabDevice) ((HComboBox) e.getSource())
				.getSelectedItem();
		dialog.showCard(dialog.selectedDevice.getName());
	}
}
