/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JTable;

/** A button that paints and edits a cell; the action listener is told when it is pressed. */
public class ButtonTableCellEditorRenderer extends AbstractTableCellEditorRenderer {
    private ActionListener _actionListener;

    public ButtonTableCellEditorRenderer() {
    }

    public ActionListener getActionListener() {
        return _actionListener;
    }

    public void setActionListener(ActionListener actionListener) {
        _actionListener = actionListener;
    }

    public Component createTableCellEditorRendererComponent(JTable table, int row, int column) {
        return new JButton();
    }

    public void configureTableCellEditorRendererComponent(JTable table, Component component, boolean forRenderer, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        super.configureTableCellEditorRendererComponent(table, component, forRenderer, value, isSelected, hasFocus, row, column);
        if (component instanceof AbstractButton) {
            ((AbstractButton) component).setText(value == null ? "" : value.toString());
            if (!forRenderer && _actionListener != null) {
                ((AbstractButton) component).addActionListener(_actionListener);
            }
        }
    }

    public Object getCellEditorValue() {
        return _editorComponent instanceof AbstractButton ? ((AbstractButton) _editorComponent).getText() : null;
    }
}