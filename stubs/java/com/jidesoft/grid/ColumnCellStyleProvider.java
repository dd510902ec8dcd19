/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import javax.swing.table.TableModel;

/** Gives every cell of a column the style set for that column. */
public class ColumnCellStyleProvider implements CellStyleProvider {
    private final TableModel _model;
    private CellStyle[] _styles;

    public ColumnCellStyleProvider(TableModel model) {
        _model = model;
    }

    public TableModel getModel() {
        return _model;
    }

    public CellStyle[] getCellStyles() {
        return _styles;
    }

    public void setCellStyles(CellStyle[] styles) {
        _styles = styles;
    }

    public CellStyle getCellStyleAt(TableModel model, int rowIndex, int columnIndex) {
        return _styles != null && columnIndex >= 0 && columnIndex < _styles.length ? _styles[columnIndex] : null;
    }
}
