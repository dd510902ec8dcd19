/*
 * A two-column table model whose headers read Direction and Pin Count; any column index other than
 * 0 or 1 gets a null name.
 */
package ui.dlg.devprops;

import javax.swing.table.DefaultTableModel;

class DirectionTableModel extends DefaultTableModel {
    DirectionTableModel(final IoBankPropertiesPanel owner,
        final int rows, final int cols) {
        super(rows,cols);
        this.owner = owner;
    }
    final IoBankPropertiesPanel owner;

    @Override
    public String getColumnName(int col) {
        return (col==0 ? "Direction" : (col==1 ? "Pin Count" : null));
    }
}
