/*
 * On each state change of the watched control, enables the dialog's top cell selector exactly when
 * the cells-to-analyze checkbox is selected, reading both through package-private dialog fields.
 */
package ui.dlg.designanalysis;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class EnableCellSelectorListener implements ChangeListener {
    final DesignAnalysisDialog dialog;

    EnableCellSelectorListener(DesignAnalysisDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        dialog.topCellSelector.setEnabled(dialog.cellsToAnalyzeCheckbox.isSelected());

    }
}
