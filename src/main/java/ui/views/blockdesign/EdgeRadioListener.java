/*
 * When Edge is chosen, refreshes the dialog so the polarity radios read Rising Edge and Falling
 * Edge.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EdgeRadioListener implements ActionListener {
    final PartitionItem dialog;

    EdgeRadioListener(PartitionItem dlg) {
        this.dialog = dlg;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.updateSensitivityControls();
    }
}
