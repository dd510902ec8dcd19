/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

/** Edits a text cell. */
public class StringCellEditor extends TextFieldCellEditor {
    public StringCellEditor() {
        super(String.class);
    }

    public Object getCellEditorValue() {
        return _textField.getText();
    }
}