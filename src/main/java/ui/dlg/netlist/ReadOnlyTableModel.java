/*
 * Read-only table model: rows and headers come from the constructor arrays and no cell accepts
 * edits.
 */
package ui.dlg.netlist;

import javax.swing.table.DefaultTableModel;

class ReadOnlyTableModel extends DefaultTableModel {
    ReadOnlyTableModel(InstancePropertiesDialog dialog, Object[][] data, Object[] columnNames) {
        super(data, columnNames);
        this.dialog = dialog;
    }

    @Override
    public boolean isCellEditable(int i, int j) {
        return false;
    }

    final InstancePropertiesDialog dialog;
}
