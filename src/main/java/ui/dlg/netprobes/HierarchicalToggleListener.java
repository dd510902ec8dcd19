/*
 * Switches the dialog between plain and hierarchical cell creation. Checking the box enables the
 * reference name and disables the type, LUT and location sections; clearing it does the reverse.
 * Either way the OK state is then recomputed.
 */
package ui.dlg.netprobes;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JPanel;

class HierarchicalToggleListener implements ItemListener {
    final CreateCellDialog createCellDialog;
    final JPanel cellTypePanel;
    final JPanel lutPanel;
    final JPanel locationPanel;

    HierarchicalToggleListener(CreateCellDialog createCellDialog, JPanel cellTypePanel, JPanel lutPanel, JPanel locationPanel) {
        this.createCellDialog = createCellDialog;
        this.cellTypePanel = cellTypePanel;
        this.lutPanel = lutPanel;
        this.locationPanel = locationPanel;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        boolean hierarchcal = createCellDialog.hierarchicalCheckBox.isSelected();
        createCellDialog.cellRefNameField.setEnabled(hierarchcal);
        // JPanel.setEnabled does not reach child components, so the list, LUT field and button are
        // toggled one by one.
        cellTypePanel.setEnabled(!hierarchcal);
        createCellDialog.cellTypeList.setEnabled(!hierarchcal);
        lutPanel.setEnabled(!hierarchcal);
        // The LUT controls additionally need a LUT type to be selected.
        createCellDialog.lutField.setEnabled(!hierarchcal && createCellDialog.isLutEnabled());
        createCellDialog.lutButton.setEnabled(!hierarchcal && createCellDialog.isLutEnabled());
        locationPanel.setEnabled(!hierarchcal);
        createCellDialog.updateOkButtonState();
    }
}
