/*
 * Supplies cell editors for the clock uncertainty table. Constraint columns 2 and 5 and the
 * objects column each get a dialog-backed editor, and any other column falls back to the
 * through-point table's editor. The two endpoint dialogs are cached in the inherited startEditor
 * and endEditor fields and the objects dialog on the owning panel. Each is built on first use with
 * the panel as listener.
 */
package ui.views.timing.constraints2;

import java.awt.Component;

import javax.swing.table.TableCellEditor;
import javax.swing.text.JTextComponent;

import ui.frmwork.resource.HResource;
import ui.sdc.SdcObjectsDialog;
import ui.views.timing.table.editor.FromThruToTable;
import ui.views.timing.table.editor.ThroughPointTable;

class ClockUncertaintyCellEditor extends ThroughPointTable {

    final ClockUncertaintyTablePanel panel;

    ClockUncertaintyCellEditor(ClockUncertaintyTablePanel tablePanel, FromThruToTable fromThruToTable, HResource resource) {
        super(fromThruToTable, resource);
        panel = tablePanel;
    }

    /**
     * Get text component for editor component.
     *
     * @param component Component to check
     * @return Text component
     */
    public JTextComponent getTextComponentForEditorComponent(Component component) {
        // When the editor component is an SdcObjectsDialog, the table edits through that dialog's
        // text field.
        if (component instanceof SdcObjectsDialog) {
            return ((SdcObjectsDialog)component).getTextField();
        }
        return super.getTextComponentForEditorComponent(component);
    }

    public TableCellEditor getCellEditor(int row, int column) {
        // Stays null for unmatched columns, which is what routes them to the fallback below.
        SdcObjectsDialog dialog = null;
        switch(panel.getConstraintColumn(column)) {
        case 2:
            if (startEditor == null) {
                startEditor = SdcObjectsDialog.interClockUncertaintySource(panel.view, panel.view.getTopLevelFrame());
                startEditor.setListener(panel);
            }
            dialog = startEditor;
            break;
        case 5:
            if (endEditor == null) {
                endEditor = SdcObjectsDialog.interClockUncertaintyDestination(panel.view, panel.view.getTopLevelFrame());
                endEditor.setListener(panel);
            }
            dialog = endEditor;
            break;
        case ClockUncertaintyTableModel.OBJECTS_COLUMN:
            // The objects dialog is kept on the panel so that the panel's cleanup can dispose of
            // it.
            if (panel.objectDialog == null) {
                panel.objectDialog = SdcObjectsDialog.simpleClockUncertainty(panel.view, panel.view.getTopLevelFrame());
                panel.objectDialog.setListener(panel);
            }
            dialog = panel.objectDialog;
            break;
        }
        if (dialog != null) {
            // A new wrapper is made on each call, but the same cached dialog instance is reused
            // across edits.
            return new DialogCellEditor(dialog);
        }
        return super.getCellEditor(row, column);
    }
}
