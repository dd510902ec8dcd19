/*
 * Opens the dialog's LUT equation editor when its action fires, holding the dialog directly rather
 * than through a mouse listener.
 */
package ui.dlg.netlist;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UpdateActionListener implements ActionListener {
    UpdateActionListener(InstancePropertiesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        dialog.showEditLutDialog();
    }

    final InstancePropertiesDialog dialog;
}
