/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import javax.swing.SwingConstants;

/** Edits a number cell, right aligned; text that is no number keeps the edit open. */
public class NumberCellEditor extends TextFieldCellEditor {
    public NumberCellEditor() {
        this(Double.class);
    }

    public NumberCellEditor(Class type) {
        super(type);
        _textField.setHorizontalAlignment(SwingConstants.TRAILING);
    }

    private Number _minInclusive;
    private Number _maxInclusive;

    public Number getMinInclusive() {
        return _minInclusive;
    }

    public void setMinInclusive(Number minInclusive) {
        _minInclusive = minInclusive;
    }

    public Number getMaxInclusive() {
        return _maxInclusive;
    }

    public void setMaxInclusive(Number maxInclusive) {
        _maxInclusive = maxInclusive;
    }

    public Object getCellEditorValue() {
        String text = _textField.getText().trim();
        if (text.isEmpty()) {
            return null;
        }
        Object value = fromText(text);
        if (value instanceof Number || value == null) {
            return value;
        }
        try {
            Class type = getType();
            if (type == Integer.class || type == int.class) {
                return Integer.valueOf(text);
            }
            if (type == Long.class || type == long.class) {
                return Long.valueOf(text);
            }
            if (type == Float.class || type == float.class) {
                return Float.valueOf(text);
            }
            return Double.valueOf(text);
        }
        catch (NumberFormatException e) {
            return null;
        }
    }

    public boolean stopCellEditing() {
        Object value = getCellEditorValue();
        if (!_textField.getText().trim().isEmpty() && value == null) {
            return false;
        }
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            if (_minInclusive != null && d < _minInclusive.doubleValue() || _maxInclusive != null && d > _maxInclusive.doubleValue()) {
                return false;
            }
        }
        return super.stopCellEditing();
    }
}