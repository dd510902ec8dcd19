/*
 * Re-checks the connect box when the from spinner changes, since a vector must match the selected
 * bounds.
 */
package ui.views.blockdesign;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class FromSpinnerListener implements ChangeListener {
    final PartitionItem dialog;

    FromSpinnerListener(PartitionItem dlg) {
        this.dialog = dlg;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        dialog.updateConnectState();
    }
}
