/*
 * Hosts the clock uncertainty table. ClockUncertaintyTableDialog is its edit dialog, and its table
 * is a ClockUncertaintyCellEditor. It holds the objects-column dialog that editor creates lazily.
 */
package ui.views.timing.constraints2;

import com.jidesoft.grid.SortableTable;

import ui.dlg.timing.constraint.ClockUncertaintyTableDialog;
import ui.dlg.timing.constraint.CommandRouter;
import ui.resource.PAResourceEtoH;
import ui.sdc.SdcObjectsDialog;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext;
import ui.views.timing.table.editor.FromThruToTable;

/**
 * UI panel for editing of Set Clock Uncertainty commands.
 */
public class ClockUncertaintyTablePanel extends FromThruToTable {

    /**
     * Null until the objects column is first edited, and null again after cleanup.
     */
    SdcObjectsDialog objectDialog;

    public ClockUncertaintyTablePanel(TimingContext context, ConstraintTableModel tableModel) {
        super(context, tableModel,
                PAResourceEtoH.EditSetClockUncertaintyTablePanel_EDIT_SET_CLOCK_UNCERTAINTY_TABLE);
    }

    @Override
    protected CommandRouter createEditDialog(ViewContext viewContext) {
        return new ClockUncertaintyTableDialog(viewContext);
    }

    /**
     * Create table view.
     *
     * @return Table view
     */
    protected ExtendedTable createTableView() {
        // The panel is passed twice, as the owning panel and as the FromThruToTable base.
        table = new ClockUncertaintyCellEditor(this, this, getResource());
        return table;
    }

    public void cleanup() {
        // Disposed and cleared before the base cleanup, so a later edit recreates it.
        if (objectDialog != null) {
            objectDialog.cleanup();
            objectDialog = null;
        }
        super.cleanup();
    }

    protected SortableTable createTable() {
        return createTableView();
    }
}
