/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.awt.Component;
import java.text.NumberFormat;

import javax.swing.JTable;
import javax.swing.SwingConstants;

/** Renders a number right aligned, formatted by a number format. */
public class NumberCellRenderer extends ContextSensitiveCellRenderer {
    private NumberFormat _format;

    public NumberCellRenderer() {
        this(Number.class);
    }

    public NumberCellRenderer(Class type) {
        setType(type);
        setHorizontalAlignment(SwingConstants.TRAILING);
    }

    public NumberCellRenderer(NumberFormat format) {
        this();
        _format = format;
    }

    public NumberFormat getNumberFormat() {
        return _format;
    }

    public void setNumberFormat(NumberFormat format) {
        _format = format;
    }

    protected String convertToString(Object value) {
        if (_format != null && value instanceof Number) {
            return _format.format(value);
        }
        return value == null ? "" : value.toString();
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }
}