/*
 * Re-checks whether the connect box still fits the selected attachment whenever the direction
 * combo changes.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DirectionListener implements ActionListener {
    final PartitionItem dialog;

    DirectionListener(PartitionItem dlg) {
        this.dialog = dlg;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.updateConnectState();
    }
}
