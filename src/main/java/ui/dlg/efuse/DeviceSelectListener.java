/*
 * Forwards selections from the device combo box to the part-selection dialog, which then decides
 * whether the currently chosen part still applies.
 */
package ui.dlg.efuse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.labtools.LabDevice;
import ui.utils.swing.combobox.HComboBox;

/**
 * Passes the device selected in the combo box to the dialog.
 */
class DeviceSelectListener implements ActionListener{
	final SelectCfgMemPartDialog dialog;

	DeviceSelectListener(SelectCfgMemPartDialog selectDialog) {
		dialog = selectDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		HComboBox combo = (HComboBox) e.getSource();
		// The cast assumes the combo box holds lab devices; an item of another type throws
		// ClassCastException.
		LabDevice newDevice = (LabDevice) combo.getSelectedItem();
		dialog.onDeviceChanged(newDevice);
	}
}
