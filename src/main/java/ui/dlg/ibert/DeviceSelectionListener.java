package ui.dlg.ibert;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.labtools.LabDevice;
import ui.utils.swing.combobox.HComboBox;

/**
 * Keeps the dialog's selectedDevice and its visible card in step with the combo.
 */
class DeviceSelectionListener implements ActionListener {
	final VerifyDeviceDialog dialog;

	DeviceSelectionListener(VerifyDeviceDialog verifydevicedialog) {
		dialog = verifydevicedialog;
	}

	@Override
	public void actionPerformed(ActionEvent actionevent) {
		dialog.selectedDevice = (LabDevice) ((HComboBox) actionevent.getSource())
				.getSelectedItem();
		dialog.showCard(dialog.selectedDevice.getName());
	}
}
