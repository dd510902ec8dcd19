/*
 * Opens the LUT equation editor on the current LUT field text and, unless the editor is cancelled,
 * writes the edited equation back into the field.
 */
package ui.dlg.netprobes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.dlg.netlist.LutEquationDialog;

class LutEditListener implements ActionListener {
    final CreateCellDialog createCellDialog;

    LutEditListener(CreateCellDialog createCellDialog) {
        this.createCellDialog = createCellDialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        LutEquationDialog lutEqD = new LutEquationDialog(this.createCellDialog.designView, null, this.createCellDialog.lutField.getText());
        lutEqD.showDialog();
        // Cancelling leaves the field unchanged.
        if (!lutEqD.isCancel()) {
            this.createCellDialog.lutField.setText(lutEqD.getEquationText());
        }
    }
}
