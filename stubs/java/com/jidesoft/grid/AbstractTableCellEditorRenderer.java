/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * One component kind that both renders and edits a cell: subclasses create the component and
 * configure it for a value.
 */
public abstract class AbstractTableCellEditorRenderer extends AbstractJideCellEditor implements TableCellRenderer {
    protected Component _editorComponent;
    protected Component _rendererComponent;

    /** A new component for the cell. */
    public abstract Component createTableCellEditorRendererComponent(JTable table, int row, int column);

    /** Shows the value in the component; forRenderer is true when it paints rather than edits. */
    public void configureTableCellEditorRendererComponent(JTable table, Component component, boolean forRenderer, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        component.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        component.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
        component.setFont(table.getFont());
    }

    /** Drops the renderer component so that a new one is made. */
    protected void resetRendererComponent() {
        _rendererComponent = null;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        if (_rendererComponent == null) {
            _rendererComponent = createTableCellEditorRendererComponent(table, row, column);
        }
        configureTableCellEditorRendererComponent(table, _rendererComponent, true, value, isSelected, hasFocus, row, column);
        return _rendererComponent;
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        _editorComponent = createTableCellEditorRendererComponent(table, row, column);
        configureTableCellEditorRendererComponent(table, _editorComponent, false, value, true, true, row, column);
        return _editorComponent;
    }
}