/*
 * Hosts the clock sense constraint table. ClockSenseDialog is its edit dialog, and its table is a
 * ClockSenseCellEditor. It owns the two dialogs that editor creates lazily and releases them on
 * cleanup.
 */
package ui.views.timing.constraints2;

import com.jidesoft.grid.SortableTable;

import ui.dlg.timing.constraint.ClockSenseDialog;
import ui.dlg.timing.constraint.CommandRouter;
import ui.resource.PAResourceEtoH;
import ui.sdc.ClockConstraintDialog;
import ui.sdc.SdcObjectsDialog;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext;

/**
 * Panel for editing of Set Clock Sense commands.
 */
public class ClockSenseTablePanel extends ConstraintTablePanel {

    /**
     * Set lazily by ClockSenseCellEditor for constraint column 4; null until first edited and
     * again after cleanup.
     */
    ClockConstraintDialog clockDialog;

    /**
     * Same lifecycle, for constraint column 3.
     */
    SdcObjectsDialog objectDialog;

    public ClockSenseTablePanel(TimingContext context, ConstraintTableModel tableModel) {
        super(context, tableModel,
                PAResourceEtoH.EditSetClockSenseTablePanel_EDIT_SET_CLOCK_SENSE_TABLE);
    }

    @Override
    protected CommandRouter createEditDialog(ViewContext viewContext) {
        return new ClockSenseDialog(viewContext);
    }

    public boolean isEditingSuppressed() {
        return true;
    }

    protected ExtendedTable createTableView() {
        // The panel passes itself in both roles, as owner of the cached dialogs and as base panel.
        // The result is stored in the inherited table field as well as returned.
        table = new ClockSenseCellEditor(this, this, getResource());
        return table;
    }

    public void cleanup() {
        // Each dialog is cleaned up and nulled before the base cleanup, so a later edit builds a
        // fresh one.
        if (clockDialog != null) {
            clockDialog.cleanup();
            clockDialog = null;
        }
        if (objectDialog != null) {
            objectDialog.cleanup();
            objectDialog = null;
        }
        super.cleanup();
    }

    /**
     * The sortable table is the cell editor itself, so table and the table are the same
     * object.
     */
    protected SortableTable createTable() {
        return createTableView();
    }
}
