/*
 * Keeps the array range controls in step with the array checkbox: each action event enables the
 * From and To labels and spinners when the box is checked, and disables them when it is cleared.
 */
package ui.dlg.netprobes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ArrayToggleListener implements ActionListener {
    final CreateCellDialog createCellDialog;

    ArrayToggleListener(CreateCellDialog createCellDialog) {
        this.createCellDialog = createCellDialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        boolean createArray = this.createCellDialog.arrayCheckBox.isSelected();
        this.createCellDialog.fromLabel.setEnabled(createArray);
        this.createCellDialog.fromSpinner.setEnabled(createArray);
        this.createCellDialog.toLabel.setEnabled(createArray);
        this.createCellDialog.toSpinner.setEnabled(createArray);
    }
}
