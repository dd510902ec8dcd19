/*
 * A two-column table model whose headers read I/O Standard and Pin Count; any column index other
 * than 0 or 1 gets a null name.
 */
package ui.dlg.devprops;

import javax.swing.table.DefaultTableModel;

class IoStandardTableModel extends DefaultTableModel {
    IoStandardTableModel(final IoBankPropertiesPanel owner,
        final int rows, final int cols) {
        super(rows,cols);
        this.owner = owner;
    }
    final IoBankPropertiesPanel owner;

    @Override
    public String getColumnName(int col) {
        return (col==0 ? "I/O Standard" : (col==1 ? "Pin Count" : null));
    }
}
