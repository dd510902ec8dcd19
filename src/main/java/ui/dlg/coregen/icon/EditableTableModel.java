/*
 * A DefaultTableModel for the security panel's table that lets every cell be edited, whatever its
 * row or column.
 */
package ui.dlg.coregen.icon;

import javax.swing.table.DefaultTableModel;

class EditableTableModel extends DefaultTableModel {

    final ComponentSecurityPanel owner;

    EditableTableModel(ComponentSecurityPanel owner, Object[] columnNames, int rowCount) {
        super(columnNames, rowCount);
        this.owner = owner;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return true;
    }
}
