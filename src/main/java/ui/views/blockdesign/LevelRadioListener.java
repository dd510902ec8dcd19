/*
 * When Level is chosen, refreshes the dialog so the polarity radios read Active High and Active
 * Low.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LevelRadioListener implements ActionListener {
    final PartitionItem dialog;

    LevelRadioListener(PartitionItem dlg) {
        this.dialog = dlg;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.updateSensitivityControls();
    }
}
