/*
 * Adapts a SelectionPanel into a table cell editor: each edit loads the cell value into the panel
 * and returns the panel itself as the editor component, and the edited value is read back from
 * that panel. One panel instance serves every cell this editor edits.
 */
package ui.views.timing.constraints2;

import java.awt.Component;

import javax.swing.JTable;

import ui.dlg.common.SelectionPanel;
import ui.utils.swing.celleditor.BaseCellEditor;

public class DialogCellEditor extends BaseCellEditor
{
    private SelectionPanel dialog;

    public DialogCellEditor(SelectionPanel dialog)
    {
        setDialog(dialog);
    }

    public void setDialog(SelectionPanel dialog)
    {
        this.dialog = dialog;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {

        return null;
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
    {

        dialog.setValue(value);
        // Removes the text field's border so that only the table cell's own border is drawn around
        // the editor.
        dialog.getTextField().setBorder(null);
        return dialog;
    }

    public void setCellEditorValue(Object value)
    {
        dialog.setValue(value);
    }

    public Object getCellEditorValue()
    {
        return dialog.getValue();
    }
}
