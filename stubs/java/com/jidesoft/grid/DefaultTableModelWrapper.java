/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

/** Shows the rows of its model through an index array (null shows them all in order). */
public class DefaultTableModelWrapper extends TableModelWrapperImpl implements IndexedRowTableModelWrapper {
    protected int[] _indexes;
    private int[] _reverse;
    private int[] _reverseOf;

    public DefaultTableModelWrapper(TableModel model) {
        super(model);
        // A wrapper indexes the rows of its model as it wraps it, so their count is read now, as models
        // that load on it expect (null indexes stand for all of them in order).
        if (model != null) {
            model.getRowCount();
        }
    }

    public int[] getIndexes() {
        return _indexes;
    }

    public void setIndexes(int[] indexes) {
        _indexes = indexes;
    }

    public int getRowCount() {
        return _indexes == null ? super.getRowCount() : _indexes.length;
    }

    public int getActualRowAt(int visualRow) {
        if (_indexes == null) {
            return visualRow;
        }
        return visualRow >= 0 && visualRow < _indexes.length ? _indexes[visualRow] : -1;
    }

    public int getVisualRowAt(int actualRow) {
        if (_indexes == null) {
            return actualRow;
        }
        if (_reverseOf != _indexes) {
            int max = -1;
            for (int i : _indexes) {
                max = Math.max(max, i);
            }
            int[] reverse = new int[max + 1];
            java.util.Arrays.fill(reverse, -1);
            for (int i = 0; i < _indexes.length; i++) {
                if (_indexes[i] >= 0 && reverse[_indexes[i]] < 0) {
                    reverse[_indexes[i]] = i;
                }
            }
            _reverse = reverse;
            _reverseOf = _indexes;
        }
        return actualRow >= 0 && actualRow < _reverse.length ? _reverse[actualRow] : -1;
    }

    public Object getValueAt(int row, int column) {
        int actual = getActualRowAt(row);
        return actual < 0 ? null : super.getValueAt(actual, column);
    }

    public void setValueAt(Object value, int row, int column) {
        int actual = getActualRowAt(row);
        if (actual >= 0) {
            super.setValueAt(value, actual, column);
        }
    }

    public boolean isCellEditable(int row, int column) {
        int actual = getActualRowAt(row);
        return actual >= 0 && super.isCellEditable(actual, column);
    }

    public Class getCellClassAt(int row, int column) {
        return getColumnClass(column);
    }

    /** Drops the index array so every row of the model shows in order. */
    public void reallocateIndexes() {
        _indexes = null;
    }

    public void tableChanged(TableModelEvent e) {
        if (_indexes == null) {
            super.tableChanged(e);
            return;
        }
        if (e.getType() == TableModelEvent.UPDATE && e.getFirstRow() == e.getLastRow() && e.getFirstRow() >= 0) {
            int visual = getVisualRowAt(e.getFirstRow());
            if (visual >= 0) {
                fireTableChanged(new TableModelEvent(this, visual, visual, e.getColumn()));
            }
            return;
        }
        reallocateIndexes();
        if (e.getFirstRow() == TableModelEvent.HEADER_ROW) {
            fireTableStructureChanged();
        }
        else {
            fireTableDataChanged();
        }
    }
}
