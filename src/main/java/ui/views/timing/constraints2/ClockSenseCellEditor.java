/*
 * Supplies the cell editors for the clock sense table. Two constraint columns get dialog-backed
 * editors, and every other column is left to the base editor. The dialogs are created on first
 * edit and stored on the owning ClockSenseTablePanel, so they persist across edits, report
 * selections to that panel as listener, and are disposed by the panel's cleanup.
 */
package ui.views.timing.constraints2;

import java.awt.Component;

import javax.swing.table.TableCellEditor;
import javax.swing.text.JTextComponent;

import com.jidesoft.grid.TableModelWrapperUtils;

import ui.dlg.report2.ObjectSelector;
import ui.frmwork.resource.HResource;
import ui.sdc.SdcObjectsDialog;

class ClockSenseCellEditor extends BaseCellEditor {

    /**
     * Owning panel; it holds the cached dialogs that this editor both reads and writes.
     */
    final ClockSenseTablePanel table;

    ClockSenseCellEditor(ClockSenseTablePanel tableEditor, ConstraintTablePanel tablePanel, HResource resource) {
        super(tablePanel, resource);
        table = tableEditor;
    }

    /**
     * Get text component for editor component.
     *
     * @param component Component to check
     * @return Text component
     */
    public JTextComponent getTextComponentForEditorComponent(Component component) {
        // An ObjectSelector editor is edited through its own text field, which is returned in
        // place of the component the base class would pick.
        if (component instanceof ObjectSelector) {
            return ((ObjectSelector)component).getTextField();
        }
        return super.getTextComponentForEditorComponent(component);
    }

    public TableCellEditor getCellEditor(int row, int column) {
        // When unwrapping yields null, the switch is skipped and the base editor is used.
        ClockSenseModel actualTableModel = (ClockSenseModel)TableModelWrapperUtils.getActualTableModel(getModel(), ConstraintTableModel.class);
        if (actualTableModel != null) {
            switch(table.getConstraintColumn(column)) {
            case 4:
                // The dialog is built only once; each call wraps the same cached dialog in a new
                // DialogCellEditor.
                if (table.clockDialog == null) {
                    table.clockDialog = SdcObjectsDialog.clockSenseSourceClocks(table.view, table.view.getTopLevelFrame());
                    table.clockDialog.setListener(table);
                }
                return new DialogCellEditor(table.clockDialog);
            case 3:
                if (table.objectDialog == null) {
                    table.objectDialog = SdcObjectsDialog.clockSenseObjects(table.view, table.view.getTopLevelFrame());
                    table.objectDialog.setListener(table);
                }
                return new DialogCellEditor(table.objectDialog);
            }
        }
        return super.getCellEditor(row, column);
    }
}
