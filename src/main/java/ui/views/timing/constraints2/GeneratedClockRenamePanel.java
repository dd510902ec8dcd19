package ui.views.timing.constraints2;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.validation.Validator;

import ui.dlg.timing.constraint.EditConstraintDialog;
import ui.dlg.timing.constraint.RenameGeneratedClockDialog;
import ui.sdc.ClockConstraintDialog;
import ui.sdc.SdcObjectsDialog;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext;
import ui.resource.PAResourceEtoH;

/**
 * Panel to display and manage the generated clock rename table.
 *
 */
public class GeneratedClockRenamePanel extends ConstraintTablePanel {

    /** The pin editor dialog. */
    SdcObjectsDialog pinEditor;
    /**
     * Master and source dialogs are made lazily by the table and released in cleanup.
     */
    ClockConstraintDialog masterEditor;
    SdcObjectsDialog sourceEditor;

    /**
     * Constructor.
     * @param model the model to use with this entry
     */
    public GeneratedClockRenamePanel(TimingContext context, ConstraintTableModel model) {
        super(context, model,
                PAResourceEtoH.EditCreateGeneratedClockRenameTablePanel_EDIT_CREATE_GENERATED_CLOCK_RENAME_TABLE
                );
        // The text in title is only a local and is never shown.
        String title = "Edit Create Generated Clock Rename Table";
    }

    /**
     * Return true if this table should have cell editing suppressed, false otherwise.
     * @return true if this table should have cell editing suppressed, false otherwise
     */
    @Override
    public boolean isEditingSuppressed() {
        // Rows change through the rename dialog, not by editing cells.
        return true;
    }

    /**
     * Create the edit dialog for this entry.
     * @param context the view context
     * @return the edit dialog
     */
    @Override
    public EditConstraintDialog createEditDialog(ViewContext context) {
        return new RenameGeneratedClockDialog(context);
    }

    /**
     * Create the table that is used by this entry.
     * @return the table used by this entry
     */
    @Override
    protected ExtendedTable createTableView() {
        table = new GeneratedClockRenameTable(this, this, getResource());
        return table;
    }

    /**
     * Create the validator for this clock table.
     * @return the created validator
     */
    @Override
    protected Validator createValidator() {
        return new GeneratedClockValidator(this);
    }

    /**
     * Cleanup panel contents and dialogs.
     */
    @Override
    public void cleanup() {
        // Each dialog exists only if its column was edited, so each is checked for null.
        if (pinEditor != null) {
            pinEditor.cleanup();
            pinEditor = null;
        }
        
        if (masterEditor != null) {
            masterEditor.cleanup();
            masterEditor = null;
        }
        
        if (sourceEditor != null) {
            sourceEditor.cleanup();
            sourceEditor = null;
        }

        super.cleanup();
    }

    @Override
    protected SortableTable createTable() {
        SortableTable ts;
        ts = createTableView();
        return ts;
    }
}
