/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import com.jidesoft.converter.ConverterContext;

import javax.swing.table.AbstractTableModel;

/** A multi-table model with regular columns only, unless a subclass says otherwise. */
public abstract class AbstractMultiTableModel extends AbstractTableModel implements MultiTableModel {
    public int getColumnType(int column) {
        return REGULAR_COLUMN;
    }

    public int getTableIndex(int rowIndex) {
        return 0;
    }

    public ConverterContext getConverterContextAt(int rowIndex, int columnIndex) {
        return null;
    }

    public EditorContext getEditorContextAt(int rowIndex, int columnIndex) {
        return null;
    }

    public Class getCellClassAt(int rowIndex, int columnIndex) {
        return getColumnClass(columnIndex);
    }
}