/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import com.jidesoft.validation.ValidationResult;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/** A table cell editor that can check a new value before it is stored. */
public abstract class AbstractJideCellEditor extends AbstractCellEditor implements TableCellEditor {
    private int _clickCountToStart = 1;
    private boolean _autoStopCellEditing = true;

    public boolean isAutoStopCellEditing() {
        return _autoStopCellEditing;
    }

    public void setAutoStopCellEditing(boolean autoStopCellEditing) {
        _autoStopCellEditing = autoStopCellEditing;
    }

    public int getClickCountToStart() {
        return _clickCountToStart;
    }

    public void setClickCountToStart(int clickCountToStart) {
        _clickCountToStart = clickCountToStart;
    }

    public boolean isCellEditable(EventObject e) {
        if (e instanceof java.awt.event.MouseEvent) {
            return ((java.awt.event.MouseEvent) e).getClickCount() >= _clickCountToStart;
        }
        return true;
    }

    /** Checks a new value against the old one; every value is valid by default. */
    public ValidationResult validate(Object oldValue, Object newValue) {
        return ValidationResult.OK;
    }

    public abstract Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column);
}