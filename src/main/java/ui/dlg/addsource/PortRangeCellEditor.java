package ui.dlg.addsource;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

import ui.utils.swing.spinner.HSpinner;

/**
 * Spinner editor for the MSB/LSB columns of the port table.
 */
class PortRangeCellEditor extends ui.utils.swing.celleditor.SpinnerCellEditor2 {
    /**
     * MSB and LSB are limited to non-negative integers in steps of 1; one model is shared by every
     * cell.
     */
    SpinnerNumberModel spinnerModel = new SpinnerNumberModel(0, 0, Integer.MAX_VALUE, 1);
    final DefineModuleDialog dialog;
    
    PortRangeCellEditor(DefineModuleDialog defineModuleDialog) {
        dialog = defineModuleDialog;
    }

    /**
     * Returns true if the MSB/LSB values can be changed for the current port.
     * Column 2 holds the Bus flag, which is true for a bus signal.
     */
    @Override
    protected boolean isEditableAt(int row, int column) {
        // Column 2 is the Bus flag, so MSB and LSB can only be edited for bus ports.
        return (Boolean)dialog.moduleTablePanel.getTable().getModel().getValueAt(row, 2);
    }

    @Override
    public boolean isCellEditable(final EventObject anEvent) {
        return super.isCellEditable(anEvent);
    }

    @Override
    protected SpinnerNumberModel getSpinnerModelAt(int row, int column) {
        return spinnerModel;
    }

    @Override
    protected void applyValue(Integer value, int row, int column) {
        // Marks the module changed so confirmChanges does not list it as "Not changed".
        dialog.currentModule.changed = true;
        dialog.currentModule.portModel.setValueAt(value, row, column);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object o, boolean sel, final int row, final int column) {
        final Component ret = super.getTableCellEditorComponent(table, o, sel, row, column);

        // Focus is requested after the editor is installed, and selectAll runs one event later, so
        // typing replaces the old number.
        SwingUtilities.invokeLater(() -> {
            ((HSpinner)ret).getTextField().requestFocus();
            SwingUtilities.invokeLater(() -> ((HSpinner)ret).getTextField().selectAll());
        });

        return ret;
    }
}
