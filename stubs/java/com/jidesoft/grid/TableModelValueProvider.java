/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import javax.swing.table.TableModel;

/** Reads cell values from a table model. */
public class TableModelValueProvider implements ValueProvider {
    protected TableModel _model;

    public TableModelValueProvider(TableModel model) {
        _model = model;
    }

    public TableModel getModel() {
        return _model;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        return _model.getValueAt(rowIndex, columnIndex);
    }
}
