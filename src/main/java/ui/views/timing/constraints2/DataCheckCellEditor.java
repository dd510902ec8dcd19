/*
 * Supplies cell editors for the data check table. The clock column and constraint columns 2 and 5
 * each get a dialog-backed editor built by the static factories on DataCheckTablePanel, and other
 * columns use the through-point table's editor. The clock dialog is cached on the panel and the
 * two endpoint dialogs in the inherited startEditor and endEditor fields. Each is created once, on
 * first edit, with the panel as listener.
 */
package ui.views.timing.constraints2;

import java.awt.Component;

import javax.swing.table.TableCellEditor;
import javax.swing.text.JTextComponent;

import ui.frmwork.resource.HResource;
import ui.sdc.SdcObjectsDialog;
import ui.views.timing.table.editor.FromThruToTable;
import ui.views.timing.table.editor.ThroughPointTable;

class DataCheckCellEditor extends ThroughPointTable {

    final DataCheckTablePanel panel;
    
    DataCheckCellEditor(DataCheckTablePanel tablePanel, FromThruToTable fromThruToTable, HResource resource) {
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
        // An SdcObjectsDialog editor is edited through its own text field.
        if (component instanceof SdcObjectsDialog) {
            return ((SdcObjectsDialog)component).getTextField();
        }
        return super.getTextComponentForEditorComponent(component);
    }

    public TableCellEditor getCellEditor(int row, int column) {
        SdcObjectsDialog dialog = null;
        switch(panel.getConstraintColumn(column)) {
        case DataCheckTableModel.CLOCK_COLUMN:
            if (panel.clockDialog == null) {
            	// createClockSelectDialog returns a ClockConstraintDialog, which is stored in the
            	// panel's SdcObjectsDialog field.
            	panel.clockDialog = DataCheckTablePanel.createClockSelectDialog(panel.view,
            			panel.view.getTopLevelFrame(), panel);
            }
            dialog = panel.clockDialog;
            break;
        case 2:
            if (startEditor == null) {
            	startEditor = DataCheckTablePanel.createSourceObjectsDialog(panel.view,
            			panel.view.getTopLevelFrame(), panel);
            }
            dialog = startEditor;
            break;
        case 5:
            if (endEditor == null) {
            	endEditor = DataCheckTablePanel.createDestinationObjectsDialog(panel.view,
            			panel.view.getTopLevelFrame(), panel);
            }
            dialog = endEditor;
            break;
        }
        // The dialog stays null for unmatched columns, which sends them to the base editor.
        // Matched columns get a new wrapper around the cached dialog.
        if (dialog != null) {
            return new DialogCellEditor(dialog);
        }
        return super.getCellEditor(row, column);
    }
}
