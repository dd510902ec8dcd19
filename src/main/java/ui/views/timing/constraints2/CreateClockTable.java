package ui.views.timing.constraints2;

import java.awt.Component;

import javax.swing.table.TableCellEditor;
import javax.swing.text.JTextComponent;

import ui.frmwork.resource.HResource;
import ui.sdc.SdcObjectsDialog;

/**
 * Create clock table class.
 *
 */
class CreateClockTable extends BaseCellEditor {

    final CreateClockTablePanel owner;

    /**
     * Constructor.
     * @param constraints the constraint panel associated with the table
     */
    CreateClockTable(CreateClockTablePanel owner, ConstraintTablePanel constraints,
                              HResource resource) {
        super(constraints, resource);
        this.owner = owner;
    }


    /**
     * Get text component for the editing component.
     * @param component the table cell editing component
     * @return the text component to use
     */
    @Override
    public JTextComponent getTextComponentForEditorComponent(Component component) {
        // The object dialog is the editor component, and its inner text field is the one used for
        // keyboard editing.
        if (component instanceof SdcObjectsDialog) {
            SdcObjectsDialog editor = (SdcObjectsDialog)component;
            return editor.getTextField();
        }
        return super.getTextComponentForEditorComponent(component);
    }

    /**
     * Create a cell editor for the requested column.
     * @param modelIndex the target column
     * @return The create cell editor for the requested column, null if none
     */
    @Override
    public TableCellEditor createTableColumnCellEditor(int modelIndex) {

        TableCellEditor editor = null;
        // modelIndex is mapped to a constraint column id before the switch.
        int column = owner.getConstraintColumn(modelIndex);
        switch (column) {
            case CreateClockTableModel.COL_SOURCES:
                // One source dialog is made per panel and reused; the panel releases it in
                // cleanup.
                if (owner.sourceEditor == null) {
                    owner.sourceEditor = SdcObjectsDialog.clockSource(owner.view,
                            owner.view.getTopLevelFrame());
                    owner.sourceEditor.setListener(owner);
                }
                // Each call wraps the shared dialog in a new cell editor.
                editor = new DialogCellEditor(owner.sourceEditor);
                break;
            default:
                editor = super.createTableColumnCellEditor(modelIndex);
                break;
        }
        return editor;
    }
}
