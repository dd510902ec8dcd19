/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import javax.swing.table.AbstractTableModel;

/** A table model with cell spans, none by default. */
public abstract class AbstractSpanTableModel extends AbstractTableModel implements SpanModel {
    public CellSpan getCellSpanAt(int rowIndex, int columnIndex) {
        return null;
    }

    public boolean isCellSpanOn() {
        return false;
    }
}
