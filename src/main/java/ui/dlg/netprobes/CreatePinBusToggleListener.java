/*
 * Enables the From and To labels and spinners of a CreatePinDialog when its bus check box is
 * selected, and disables them when it is cleared, on each action event.
 */
package ui.dlg.netprobes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CreatePinBusToggleListener implements ActionListener {
    final CreatePinDialog dialog;

    CreatePinBusToggleListener(CreatePinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        boolean enabled = dialog.busCheckBox.isSelected();
        dialog.fromLabel.setEnabled(enabled);
        dialog.fromSpinner.setEnabled(enabled);
        dialog.toLabel.setEnabled(enabled);
        dialog.toSpinner.setEnabled(enabled);
    }
}
