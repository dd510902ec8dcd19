/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.ObjectConverter;
import com.jidesoft.converter.ObjectConverterManager;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

/** Renders a cell's value as text from the converter of its class. */
public class ContextSensitiveCellRenderer extends DefaultTableCellRenderer {
    private static final Border NO_FOCUS_BORDER = BorderFactory.createEmptyBorder(1, 1, 1, 1);

    private ConverterContext _converterContext;
    private ObjectConverter _converter;
    private Class _type;

    public ContextSensitiveCellRenderer() {
    }

    public static Border getNoFocusBorder() {
        Border border = UIManager.getBorder("Table.cellNoFocusBorder");
        return border != null ? border : NO_FOCUS_BORDER;
    }

    /** Gives the component the table's colors and font and the focus border, as a renderer does. */
    public static void installColorFontAndBorder(JTable table, Component component, boolean isSelected, boolean hasFocus,
            int row, int column) {
        component.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        component.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
        component.setFont(table.getFont());
        if (component instanceof JComponent) {
            ((JComponent) component).setBorder(hasFocus ? UIManager.getBorder("Table.focusCellHighlightBorder") : getNoFocusBorder());
        }
    }

    public ConverterContext getConverterContext() {
        return _converterContext;
    }

    public void setConverterContext(ConverterContext converterContext) {
        _converterContext = converterContext;
    }

    public ObjectConverter getConverter() {
        return _converter;
    }

    public void setConverter(ObjectConverter converter) {
        _converter = converter;
    }

    public Class getType() {
        return _type;
    }

    public void setType(Class type) {
        _type = type;
    }

    protected String convertToString(Object value) {
        ObjectConverter converter = _converter;
        if (converter == null && value != null) {
            converter = ObjectConverterManager.getConverter(_type != null ? _type : value.getClass(), _converterContext);
        }
        if (converter != null) {
            return converter.toString(value, _converterContext);
        }
        return value == null ? "" : value.toString();
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        setText(convertToString(value));
        return this;
    }
}