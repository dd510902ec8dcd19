/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import com.jidesoft.converter.ConverterContext;

/** A tree table row with children; read only by default. */
public abstract class AbstractExpandableRow extends AbstractExpandable implements ExpandableRow {
    public void setValueAt(Object value, int column) {
    }

    public boolean isCellEditable(int column) {
        return false;
    }

    public Class getCellClassAt(int column) {
        Object value = getValueAt(column);
        return value == null ? Object.class : value.getClass();
    }

    public EditorContext getEditorContextAt(int column) {
        return null;
    }

    public ConverterContext getConverterContextAt(int column) {
        return null;
    }

    public void cellUpdated() {
        TreeTableModel model = TreeTableModel.modelOf(this);
        if (model != null) {
            model.rowUpdated(this);
        }
    }

    public void cellUpdated(int column) {
        TreeTableModel model = TreeTableModel.modelOf(this);
        if (model != null) {
            model.cellUpdated(this, column);
        }
    }
}
