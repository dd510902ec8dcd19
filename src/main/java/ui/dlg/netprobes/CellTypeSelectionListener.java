/*
 * Reacts to a change of cell type by enabling the LUT field and button only for non-hierarchical
 * cells whose type contains LUT, then recomputing the OK button.
 */
package ui.dlg.netprobes;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class CellTypeSelectionListener implements ListSelectionListener {
    final CreateCellDialog createCellDialog;

    CellTypeSelectionListener(CreateCellDialog createCellDialog) {
        this.createCellDialog = createCellDialog;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        CreateCellDialog wiz = this.createCellDialog;
        wiz.getOkButton().setEnabled(!wiz.cellNameField.getText().isEmpty() && wiz.cellTypeList.getSelectedIndex() >= 0);
        wiz.lutField.setEnabled(!wiz.hierarchicalCheckBox.isSelected() && wiz.isLutEnabled());
        wiz.lutButton.setEnabled(!wiz.hierarchicalCheckBox.isSelected() && wiz.isLutEnabled());
        // Runs last, so the full OK rules in updateOkButtonState overwrite the simpler state set
        // above.
        wiz.updateOkButtonState();
    }
}
