/*
 * On an operator change, rebuilds the scalar choices when they are in use, keeping the current
 * selection, because X and the transitions depend on the operator. Focus then moves to OK unless
 * operator models are being swapped.
 */
package ui.dlg.ibert;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OperatorChangeListener implements ActionListener {

    final CompareValueDialog dialog;

    OperatorChangeListener(CompareValueDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (dialog.usesScalarCombo()) {
            dialog.populateScalarValues(dialog.scalarCombo.getSelectedValue());
        }
        if (!dialog.updating) {
            dialog.getOkButton().requestFocus();
        }
    }
}
