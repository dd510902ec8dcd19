/*
 * When Create vector is toggled, first enables or disables the range spinners, then re-checks
 * whether connecting still fits the selection.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class VectorCheckListener implements ActionListener {
    final PartitionItem dialog;

    VectorCheckListener(PartitionItem dlg) {
        this.dialog = dlg;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.updateVectorFields();
        dialog.updateConnectState();
    }
}
