/*
 * Edits a cell by loading its value as text into one SegmentedTextPanel and returning that panel
 * as the editor; the edited value is read back from the text of the panel.
 */
package ui.views.timing.constraints2;

import java.awt.Component;

import javax.swing.JTable;

import ui.utils.swing.celleditor.BaseCellEditor;

/**
 * Cell editor that edits the cell's text in a shared segmented text field.
 */
public class TextFieldCellEditor extends BaseCellEditor
{
    /**
     * One panel serves every cell that this editor edits.
     */
    private final SegmentedTextPanel textField;

    public TextFieldCellEditor(SegmentedTextPanel textField)
    {
        this.textField = textField;
    }

    /**
     * Returns no renderer, so this class works only as an editor.
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        return null;
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
    {
        setCellEditorValue(value);
        return textField;
    }

    public void setCellEditorValue(Object value)
    {
        textField.setText(value != null ? value.toString() : null);
    }

    public Object getCellEditorValue()
    {
        // The returned value is the panel text, not the original type of the cell, e.g. a Float
        // 2.5 comes back as "2.5".
        return textField.getText();
    }
}
