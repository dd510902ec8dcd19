/*
 * Listens on the type and direction combos and refreshes which frequency and sensitivity controls
 * the dialog enables.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class File2 implements ActionListener {
    final PartitionItem dialog;

    File2(PartitionItem dlg) {
        this.dialog = dlg;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.updateSensitivityControls();
    }
}
