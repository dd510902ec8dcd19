/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;
import javax.swing.JTextField;

/** Edits a cell in a text field; the text is converted to and from the value's class. */
public class TextFieldCellEditor extends ContextSensitiveCellEditor implements ActionListener {
    protected JTextField _textField;

    public TextFieldCellEditor() {
        this(String.class);
    }

    public TextFieldCellEditor(Class type) {
        setType(type);
        _textField = createTextField();
        _textField.setBorder(DEFAULT_CELL_EDITOR_BORDER);
        _textField.addActionListener(this);
        customizeTextField();
    }

    protected JTextField createTextField() {
        return new JTextField();
    }

    protected void customizeTextField() {
    }

    private boolean _passEnterKeyToTable;

    public boolean isPassEnterKeyToTable() {
        return _passEnterKeyToTable;
    }

    public void setPassEnterKeyToTable(boolean pass) {
        _passEnterKeyToTable = pass;
    }

    public JTextField getTextField() {
        return _textField;
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        setCellEditorValue(value);
        return _textField;
    }

    public void setCellEditorValue(Object value) {
        _textField.setText(toText(value));
    }

    public Object getCellEditorValue() {
        return fromText(_textField.getText());
    }

    /** Enter in the text field stops the edit. */
    public void actionPerformed(ActionEvent e) {
        stopCellEditing();
    }
}