/*
 * Panel hosting an input or output delay constraint table, which uses IoDelayTable as its view and
 * picks the edit dialog from the model type. It holds the object selection dialogs that
 * IoDelayTable creates on first use for clock, reference and input or output object cells. It
 * releases them again in cleanup.
 */
package ui.views.timing.constraints2;

import com.jidesoft.grid.SortableTable;

import ui.dlg.timing.constraint.EditConstraintDialog;
import ui.dlg.timing.constraint.InputDelayDialog2;
import ui.dlg.timing.constraint.OutputDelayDialog;
import ui.sdc.SdcObjectsDialog;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext;
import ui.resource.PAResourceEtoH;

public class DelayEditor extends ConstraintTablePanel {

    /**
     * Assigned lazily by IoDelayTable through these package-private fields; null means not yet
     * created or already cleaned up.
     */
    SdcObjectsDialog clockPinEditor;

    SdcObjectsDialog portEditor;

    SdcObjectsDialog inPortEditor;
    SdcObjectsDialog outPortEditor;

    public DelayEditor(TimingContext context, ConstraintTableModel cmodel) {
        super(context, cmodel, PAResourceEtoH.EditIODelayTablePanel_EDIT_IO_DELAY_TABLE);

        // Clock and objects columns of IO delay models get a preferred width of 150, with each id
        // converted to a view index first.
        if (cmodel instanceof OutputDelayBaseModel) {
            OutputDelayBaseModel ctm = (OutputDelayBaseModel) cmodel;
            int cidx = ctm.getColumnIndex(OutputDelayBaseModel.CLOCK_COLUMN);
            table.getTableColumn(cidx).setPreferredWidth(150);

            cidx = ctm.getColumnIndex(OutputDelayBaseModel.OBJECTS_COLUMN);
            table.getTableColumn(cidx).setPreferredWidth(150);
        }
    }

    @Override
    public boolean isEditingSuppressed() {
        return true;
    }

    @Override
    protected EditConstraintDialog createEditDialog(ViewContext context) {
        // Input models get InputDelayDialog2, output models get OutputDelayDialog, and any other
        // model gets the panel default.
        if (getConstraintModel() instanceof SetInputDelayTableModel) {
            return new InputDelayDialog2(context);
        } else if (getConstraintModel() instanceof SetOutputDelayTableModel) {
            return new OutputDelayDialog(context);
        }
        return super.createEditDialog(context);
    }

    @Override
    protected ExtendedTable createTableView() {
        // Stores the new table in the inherited table field as well as returning it, so other code
        // in this panel works on this instance.
        table = new IoDelayTable(this, this, getResource());
        return table;
    }

    @Override
    public void cleanup() {
        // Each dialog is cleaned up and nulled so that a later cell edit builds a fresh one; the
        // parent cleanup runs last.
        if (clockPinEditor != null) {
            clockPinEditor.cleanup();
            clockPinEditor = null;
        }
        if (portEditor != null) {
            portEditor.cleanup();
            portEditor = null;
        }

        if (inPortEditor != null) {
            inPortEditor.cleanup();
            inPortEditor = null;
        }

        if (outPortEditor != null) {
            outPortEditor.cleanup();
            outPortEditor = null;
        }
        super.cleanup();
    }

    @Override
    protected SortableTable createTable() {
        return createTableView();
    }

}
