/*
 * Editor table for the input jitter panel. It edits the clock name column through the panel's
 * clock dialog and all other columns through the base editors. The dialog is created lazily,
 * stored on the panel and shared by later editors, and its inner text field is what text-editing
 * code sees for that column.
 */
package ui.views.timing.constraints2;

import java.awt.Component;

import javax.swing.table.TableCellEditor;
import javax.swing.text.JTextComponent;

import ui.frmwork.resource.HResource;
import ui.sdc.SdcObjectsDialog;

class SetInputJitterEditorTable extends BaseCellEditor
{
    final SetInputJitterTablePanel panel;

    SetInputJitterEditorTable(SetInputJitterTablePanel panel, ConstraintTablePanel constraintTablePanel, HResource rs)
    {
        super(constraintTablePanel, rs);
        this.panel = panel;
    }

    public JTextComponent getTextComponentForEditorComponent(Component editor)
    {
        // A selection dialog is not a text component itself, so its inner text field is returned
        // for caret and text handling.
        if (editor instanceof SdcObjectsDialog)
        {
            return ((SdcObjectsDialog) editor).getTextField();
        }
        else
        {
            return super.getTextComponentForEditorComponent(editor);
        }
    }

    /**
     * The clock name column is edited through the clock dialog.
     *
     * @param col table column
     */
    public TableCellEditor createTableColumnCellEditor(int col)
    {
        if (panel.getConstraintColumn(col) == SetInputJitterTableModel.CLOCK_NAME_COLUMN)
        {
            // The dialog is built only once and reused. The panel's cleanup releases it and resets
            // the field to null, so the next request builds a new dialog.
            if (panel.clockDialog == null)
            {
                panel.clockDialog = SetInputJitterTablePanel.createClockDialog(panel.view, panel.view.getTopLevelFrame(), panel);
            }
            return new DialogCellEditor(panel.clockDialog);
        }
        else
        {
            return super.createTableColumnCellEditor(col);
        }
    }
}
