/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import com.jidesoft.swing.JideButton;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;

/** A link in a cell: the text shows as a link and pressing it calls the action listener. */
public class HyperlinkTableCellEditorRenderer extends AbstractTableCellEditorRenderer implements CellRolloverSupport, ActionListener {
    private ActionListener _actionListener;
    private Object _value;

    public HyperlinkTableCellEditorRenderer() {
    }

    public HyperlinkTableCellEditorRenderer(ActionListener actionListener) {
        _actionListener = actionListener;
    }

    public ActionListener getActionListener() {
        return _actionListener;
    }

    public void setActionListener(ActionListener actionListener) {
        _actionListener = actionListener;
    }

    public Component createTableCellEditorRendererComponent(JTable table, int row, int column) {
        JideButton button = new JideButton();
        button.setButtonStyle(JideButton.HYPERLINK_STYLE);
        button.setHorizontalAlignment(SwingConstants.LEADING);
        button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        button.setOpaque(true);
        return button;
    }

    public void configureTableCellEditorRendererComponent(JTable table, Component component, boolean forRenderer, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        super.configureTableCellEditorRendererComponent(table, component, forRenderer, value, isSelected, hasFocus, row, column);
        if (!isSelected) {
            component.setForeground(Color.BLUE);
        }
        if (component instanceof AbstractButton) {
            ((AbstractButton) component).setText(value == null ? "" : value.toString());
            if (!forRenderer) {
                _value = value;
                ((AbstractButton) component).addActionListener(this);
            }
        }
    }

    public Object getCellEditorValue() {
        return _value;
    }

    public boolean isRollover(JTable table, MouseEvent e, int row, int column) {
        return true;
    }

    /** A press of the link tells the action listener and ends the edit. */
    public void actionPerformed(ActionEvent e) {
        if (_actionListener != null && _actionListener != this) {
            _actionListener.actionPerformed(e);
        }
        stopCellEditing();
    }
}