package ui.views.timing.constraints2;

import java.awt.Component;

import javax.swing.table.TableCellEditor;
import javax.swing.text.JTextComponent;

import ui.frmwork.resource.HResource;
import ui.sdc.SdcObjectsDialog;

/**
 * Rename clock table class.
 *
 */
class GeneratedClockRenameTable extends BaseCellEditor {

    final GeneratedClockRenamePanel owner;

    /**
     * Constructor.
     * @param constraints the constraint panel associated with the table
     */
    GeneratedClockRenameTable(GeneratedClockRenamePanel owner, ConstraintTablePanel constraints,
                              HResource resource) {
        super(constraints, resource);
        this.owner = owner;
    }


    /**
     * Obtain the underlying editor component.
     * @param component the swing editor component
     * @return the underlying text component if the component is an objects dialog
     */
    @Override
    public JTextComponent getTextComponentForEditorComponent(Component component) {
        if (component instanceof SdcObjectsDialog) {
            SdcObjectsDialog editor = (SdcObjectsDialog)component;
            return editor.getTextField();
        }
        return super.getTextComponentForEditorComponent(component);
    }
    

    /**
     * Obtain cell editor for the requested column.
     * @param row the row of the cell
     * @param column the column of the cell
     * @return the editor for the requested column and object
     */
    @Override
    public TableCellEditor getCellEditor(int row, int column) {

        TableCellEditor editor = null;
        // The view column is mapped to a constraint column id before the switch.
        switch (owner.getConstraintColumn(column)) {

            case GeneratedClockRenameTableModel.COL_PIN:
                // One dialog per column is made and reused across edits; each call wraps it in a
                // new cell editor.
                if (owner.pinEditor == null) {
                    owner.pinEditor = SdcObjectsDialog.masterPin(owner.view,
                                                                 owner.view.getTopLevelFrame());
                    owner.pinEditor.setListener(owner);
                }
                editor = new DialogCellEditor(owner.pinEditor);
                break;
                
            case GeneratedClockRenameTableModel.COL_MASTER:
                if (owner.masterEditor == null) {
                    // The dialog comes from SdcObjectsDialog.masterClock, but it is stored in a
                    // ClockConstraintDialog field.
                    owner.masterEditor = SdcObjectsDialog.masterClock(owner.view, 
                                                                   owner.view.getTopLevelFrame());
                    owner.masterEditor.setListener(owner);
                }
                editor = new DialogCellEditor(owner.masterEditor);
                break;
                
            case GeneratedClockRenameTableModel.COL_SOURCES:
                if (owner.sourceEditor == null) {
                    owner.sourceEditor = SdcObjectsDialog.generatedClockSource(owner.view,
                            owner.view.getTopLevelFrame());
                    owner.sourceEditor.setListener(owner);
                }
                editor = new DialogCellEditor(owner.sourceEditor);
                break;
            default:
                // Columns with no dialog use the base editor.
                editor = super.getCellEditor(row, column);
                break;
        }
        return editor;
    }
}
