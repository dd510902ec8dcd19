/*
 * A table model over a caller-supplied ArrayList of Pair rows and an array of column names. Both
 * are held rather than copied, so changes to the list show on the next read.
 */
package ui.dlg.mig;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import ui.utils.collection.couples.Pair;

/**
 * Read-only table of the calibration's configuration: one Pair per row, property then value.
 */
class ConfigTableModel extends AbstractTableModel {

    final String[] columns;
    final ArrayList rows;

    ConfigTableModel(String[] columns, ArrayList rows) {
        this.columns = columns;
        this.rows = rows;
    }

    @Override public int getRowCount() {
        return rows.size();
    }

    @Override public int getColumnCount() {
        // The column count follows the names array, but only two values are read from each Pair.
        return columns.length;
    }

    @Override public String getColumnName(int column) {
        return columns[column];
    }

    @Override public Object getValueAt(int row, int column) {
        Pair pair = (Pair) rows.get(row);
        // Column 0 gives the first element of the Pair; any other column gives the second.
        return (column == 0) ? pair.getObj1() : pair.getObj2();
    }

    @Override public boolean isCellEditable(int row, int column) {
        return false;
    }
}
