/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;

/** Edits a boolean cell with a check box; a click stops the edit. */
public class BooleanCheckBoxCellEditor extends ContextSensitiveCellEditor implements ActionListener {
    public static final EditorContext CONTEXT = new EditorContext("BooleanCheckBox");

    protected JCheckBox _checkBox;

    public BooleanCheckBoxCellEditor() {
        setType(Boolean.class);
        _checkBox = createCheckBox();
        _checkBox.setHorizontalAlignment(SwingConstants.CENTER);
        _checkBox.addActionListener(this);
        configureCheckBox();
    }

    protected JCheckBox createCheckBox() {
        return new JCheckBox();
    }

    protected void configureCheckBox() {
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        _checkBox.setSelected(Boolean.TRUE.equals(value));
        _checkBox.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        _checkBox.setOpaque(true);
        return _checkBox;
    }

    public Object getCellEditorValue() {
        return _checkBox.isSelected() ? Boolean.TRUE : Boolean.FALSE;
    }

    public void actionPerformed(ActionEvent e) {
        stopCellEditing();
    }
}