/*
 * Keeps the cell selector enabled only while the report-from-cells checkbox is selected, updating
 * it on every change event from that checkbox.
 */
package ui.dlg.clocknetworks;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class CellsCheckListener implements ChangeListener {
    final ClockUtilizationDialog dialog;

    CellsCheckListener(ClockUtilizationDialog dialog) {this.dialog = dialog;}

    @Override
    public void stateChanged(final ChangeEvent e) {
        dialog.cellSelector.setEnabled(dialog.cellsCheck.isSelected());
    }
}
