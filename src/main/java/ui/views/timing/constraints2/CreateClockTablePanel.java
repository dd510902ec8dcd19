package ui.views.timing.constraints2;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.validation.Validator;

import javax.swing.event.ChangeEvent;
import javax.swing.table.TableModel;

import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.SimpleClockInfo;
import ui.dlg.timing.constraint.EditConstraintDialog;
import ui.dlg.timing.constraint.CreateClockDialog2;
import ui.sdc.SdcObjectsDialog;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext;
import ui.resource.PAResourceEtoH;

/**
 * Panel that displays and manages the clocks constraints table.
 *
 */
public class CreateClockTablePanel extends ConstraintTablePanel {

    /** Clock source selection dialog. */
    SdcObjectsDialog sourceEditor;

    /**
     * Constructor.
     * @param model the model to use with this entry
     */
    public CreateClockTablePanel(TimingContext context,
                                                ConstraintTableModel model) {
        // The text in title is only a local and is never shown.
        super(context, model,
                PAResourceEtoH.EditCreateClockTablePanel_EDIT_CREATE_CLOCK_TABLE);
        String title = "Edit Create Clock Table";
    }

    /**
     * Return true if this table should have cell editing suppressed, false otherwise.
     * @return true if this table should have cell editing suppressed, false otherwise
     */
    @Override
    public boolean isEditingSuppressed() {
        // Cells are not edited in place; rows change through the edit dialog, which also makes the
        // panel show its create button.
        return true;
    }

    /**
     * Create the edit dialog for this entry.
     * @param context the view context
     * @return the edit dialog
     */
    @Override
    public EditConstraintDialog createEditDialog(ViewContext context) {
        return new CreateClockDialog2(context);
    }

    /**
     * When the period of an uncommitted row is edited, reset rise to 0 and fall to half the period.
     * @param event the change event
     */
    @Override
    public void editingStopped(ChangeEvent event) {
        super.editingStopped(event);

        // the table model may be wrapped, so get the actual model from the current model.
        TableModel tableModel = TableModelWrapperUtils.getActualTableModel(table.getModel(), CreateClockTableModel.class);
        if (!(tableModel instanceof CreateClockTableModel)) {
            return;
        }
        CreateClockTableModel createClockModel = (CreateClockTableModel)tableModel;

        // change column is period.
        int col = getChangeColumn(event);
        // getChangeColumn is compared with the column id, so it has to return ids, not view
        // indexes.
        if (col != CreateClockTableModel.COL_PERIOD) {
            return;
        }

        // now get the resulting row.
        int row = getChangeRow(event);
        SimpleClockInfo rowObject = (SimpleClockInfo) createClockModel.getConstraintAt(row);
        if (rowObject == null) {
            return;
        }

        // ensure the row is uncommitted,
        if (rowObject.getOwner() != CommitState.UNCOMMITTED_MODIFIED) {
            return;
        }

        Float period = rowObject.getPeriod();
        Float newRise = null;
        Float newFall = null;

        // rise becomes 0 and fall period/2; both are cleared if there is no period.
        if (period != null) {
            newRise = 0f;
            newFall = period/2f;
        }

        // now set the constraint rise/fall.
        int riseCol = createClockModel.getColumnIndex(CreateClockTableModel.COL_RISE);
        int fallCol = createClockModel.getColumnIndex(CreateClockTableModel.COL_FALL);
        // Set through the model, so each write goes through SimpleClock setters and row updates
        // like a user edit.
        createClockModel.setValueAt(newRise, row, riseCol);
        createClockModel.setValueAt(newFall, row, fallCol);
    }

    /**
     * Create the table that is used by this entry.
     * @return the table used by this entry
     */
    @Override
    protected ExtendedTable createTableView() {
        table = new CreateClockTable(this, this, getResource());
        return table;
    }

    /**
     * Create the validator for this clock table.
     * @return the created validator
     */
    @Override
    protected Validator createValidator() {
        return new CreateClockValidator(this);
    }

    /**
     * Cleanup panel contents and dialogs.
     */
    @Override
    public void cleanup() {
        // The source dialog is created lazily by the table, so it may be null here.
        if (sourceEditor != null) {
            sourceEditor.cleanup();
            sourceEditor = null;
        }
        super.cleanup();
    }

    /**
     * Create the table for display and gui editing.
     * @return the sortable table ts
     */
    @Override
    protected SortableTable createTable() {
        SortableTable ts;
        ts = createTableView();
        return ts;
    }
}
