/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

/** Edits a text cell. */
public class StringCellEditor extends TextFieldCellEditor {
    public StringCellEditor() {
        super(String.class);
    }

    private int _editorStyle;

    /** The editor's style number; kept for the callers, the text field looks the same for each. */
    public int getEditorStyle() {
        return _editorStyle;
    }

    public void setEditorStyle(int editorStyle) {
        _editorStyle = editorStyle;
    }

    public Object getCellEditorValue() {
        return _textField.getText();
    }
}