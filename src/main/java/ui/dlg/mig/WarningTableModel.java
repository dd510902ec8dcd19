/*
 * A read-only table model whose rows come from a HashMap keyed by row index, with a
 * caller-supplied array of column names. It also keeps the MigPropPanel it belongs to.
 */
package ui.dlg.mig;

import java.util.HashMap;

import javax.swing.table.AbstractTableModel;

import ui.utils.collection.couples.Pair;

/**
 * Read-only table of the calibration warnings: the map holds one Pair, property then value, per
 * 0-based row index.
 */
class WarningTableModel extends AbstractTableModel {

    final MigPropPanel panel;
    final String[] columns;
    final HashMap rows;

    WarningTableModel(MigPropPanel panel, String[] columns, HashMap rows) {
        this.panel = panel;
        this.columns = columns;
        this.rows = rows;
    }

    @Override public int getRowCount() {
        // The row count is the map size, so the keys must run from 0 to size-1 with no gaps.
        return rows.size();
    }

    @Override public int getColumnCount() {
        return columns.length;
    }

    @Override public String getColumnName(int column) {
        return columns[column];
    }

    @Override public Object getValueAt(int row, int column) {
        // The int row is boxed to an Integer key. A missing key yields null, and reading from it
        // throws NullPointerException.
        Pair pair = (Pair) rows.get(row);
        return (column == 0) ? pair.getObj1() : pair.getObj2();
    }

    @Override public boolean isCellEditable(int row, int column) {
        return false;
    }
}
