package ui.dlg.ibert;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.labtools.LabDevice;
import ui.utils.swing.combobox.HComboBox;

/**
 * Handles device selection events. Causes selection of the card which
 * displays settings for the target device.
 */
class DeviceSelectionListener2 implements ActionListener {

    final ProgramFpgaDialog dialog;

    DeviceSelectionListener2( ProgramFpgaDialog dialog ){
        this.dialog = dialog;
    }

    /**
     * Implements {@link ActionListener#actionPerformed(ActionEvent)}.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Items must be LabDevice instances. The card shown is keyed by the device name, matching
        // the names used when the cards were created.
        dialog.selectedDevice = (LabDevice) ((HComboBox) e.getSource())
                .getSelectedItem();
        dialog.showCard(dialog.selectedDevice.getName());
    }
}
