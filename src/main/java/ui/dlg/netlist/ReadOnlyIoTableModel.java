/*
 * Table model over a fixed data array and column names whose isCellEditable returns false for
 * every cell, so tables using it cannot be edited in place.
 */
package ui.dlg.netlist;

import javax.swing.table.DefaultTableModel;

class ReadOnlyIoTableModel extends DefaultTableModel {
    ReadOnlyIoTableModel(InstancePropertiesDialog dialog, Object[][] data, Object[] columnNames) {
        super(data, columnNames);
        this.dialog = dialog;
    }

    @Override
    public boolean isCellEditable(int i, int j) {
        return false;
    }

    final InstancePropertiesDialog dialog;
}
