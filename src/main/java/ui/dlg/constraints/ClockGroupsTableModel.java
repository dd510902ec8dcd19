/*
 * Table model for clock-group constraints that adds two clock columns to the base constraint
 * table. Reads pick the first and second extra clock names from each set-clock-groups command. The
 * only write handled is the column with id 0, the enabled flag. When that flag changes, the cell
 * is refreshed and two listener notifications go out. Column ids, not view indexes, drive both
 * reads and writes, through the shared column model.
 */
package ui.dlg.constraints;

import java.util.ArrayList;

import ui.data.timing.sdc.ClockGroupsInfo;
import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.sdc.SetClockGroups;
import ui.data.timing.io.constraint.ConstraintModel;
import ui.resource.PaResourceKeys;
import ui.utils.Strings;
import ui.utils.table.ColumnDefinition;

public class ClockGroupsTableModel extends AbstractClockGroupTableModel {

    public static final int CLOCK_1 = 1;
    public static final int CLOCK_2 = 2;

    public ClockGroupsTableModel(ConstraintModel model) {
        super(model);
    }

    /**
     * Provides an ArrayList of all command types that can be created.
     * @return An ArrayList of all command types that can be created.
     */
    public ArrayList getCreatableTypes() {
        // Only set-clock-groups commands can be created from this table, so the list holds a
        // single entry.
        ArrayList list = new ArrayList(1);
        list.add(SdcCommand.SET_CLOCK_GROUPS);
        return list;
    }

    /**
     * Retrieves the col description.
     *
     * @param col The col index.
     *
     * @return The col description.
     */
    public String getColumnDescription(int col) {
        // A non-empty description from the base class wins; only columns it leaves blank fall
        // through to the switch below.
        String key = super.getColumnDescription(col);
        PaResourceKeys res = null;

        if (Strings.isValid(key)) {
            return key;
        } else {
            // Both clock columns share one resource. Any other id leaves res null, which toHtml
            // turns into an empty string.
            switch (col) {
                case CLOCK_1: {
                    key = "(Required) The clocks to be included in this group";
                	res = PaResourceKeys.LogicallyExclusiveClockGroupsWithNoInteractionTableModel_REQUIRED_CLOCKS_TOBE_INCLUDED;
                    break;
                }
                case CLOCK_2: {
                    key = "(Required) The clocks to be included in this group";
                	res = PaResourceKeys.LogicallyExclusiveClockGroupsWithNoInteractionTableModel_REQUIRED_CLOCKS_TOBE_INCLUDED;
                    break;
                }
            }
        }

        return NetConstraintTableModel.toHtml(res);
    }

    /**
     * Initializes the columns for the model.
     */
    protected void initColumns() {
        // Base columns are added first, so the two clock columns come after them.
        super.initColumns();
        columns.addColumn(new ColumnDefinition(CLOCK_1, String.class, "Clock 1", getColumnDescription(CLOCK_1), false));
        columns.addColumn(new ColumnDefinition(CLOCK_2, String.class, "Clock 2", getColumnDescription(CLOCK_2), false));
    }

    /**
     * Retrieves the value of the requested cell.
     *
     * @param rowIndex The row index.
     * @param colIndex The col index.
     * @return The value of the requested cell.
     */
    public Object getValueAt(int rowIndex, int colIndex) {
        Constraint constraint = getConstraint(rowIndex);

        if (constraint != null && constraint instanceof ClockGroupsInfo) {
            SetClockGroups comm = (SetClockGroups) constraint;

            // Column id 0 is the enabled flag, and CLOCK_1 and CLOCK_2 read the extra clock names
            // at positions 0 and 1. Other ids fall through to the base model.
            switch (columns.getColumnId(colIndex)) {
                case 0:
                    return comm.isEnabled();
                case CLOCK_1:
                    return comm.getExtraClockNameAt(0);
                case CLOCK_2:
                    return comm.getExtraClockNameAt(1);
            }
        }

        return super.getValueAt(rowIndex, colIndex);
    }

    public void setValueAt(Object obj, int rowIndex, int colIndex) {
        Constraint constraint = getConstraint(rowIndex);

        if (constraint != null && constraint instanceof SetClockGroups) {
            boolean isTag = false;
            // The owner is read before setDirty runs, so the notification carries the commit state
            // held before the edit.
            CommitState owner = constraint.getOwner();
            SetClockGroups comm = (SetClockGroups) constraint;

            switch (columns.getColumnId(colIndex)) {
                case 0:
                    isTag = comm.setDirty(obj);
                    break;
            }

            // Listeners hear nothing unless setDirty reports a change. When it does, the cell
            // repaints first, then the changed and updated notices go out in that order.
            if (isTag) {
                fireTableCellUpdated(rowIndex, colIndex);
                notifyConstraintChanged(constraint, owner);
                notifyConstraintUpdated(constraint);
            }
        }
    }
}
