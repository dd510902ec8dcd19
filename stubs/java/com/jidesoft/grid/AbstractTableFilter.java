/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import com.jidesoft.filter.AbstractFilter;

import javax.swing.table.TableModel;

/** A filter that knows the row and column of the value it is asked about. */
public abstract class AbstractTableFilter extends AbstractFilter {
    private int _rowIndex = -1;
    private int _columnIndex = -1;
    private TableModel _tableModel;

    public AbstractTableFilter() {
    }

    public AbstractTableFilter(String name) {
        super(name);
    }

    /** The row of the actual model whose value is being filtered. */
    public int getRowIndex() {
        return _rowIndex;
    }

    public void setRowIndex(int rowIndex) {
        _rowIndex = rowIndex;
    }

    public int getColumnIndex() {
        return _columnIndex;
    }

    public void setColumnIndex(int columnIndex) {
        _columnIndex = columnIndex;
    }

    public TableModel getTableModel() {
        return _tableModel;
    }

    public void setTableModel(TableModel tableModel) {
        _tableModel = tableModel;
    }
}
