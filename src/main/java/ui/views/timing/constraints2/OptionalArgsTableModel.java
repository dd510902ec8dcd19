/*
 * Adds delay value, rise/fall and, for max delay only, data-path-only columns on top of the reset
 * path and from/thru/to columns of PathDelayTableModel. Each read and write checks the row's
 * constraint for the needed delay interface and handles its three column ids. Any other id is
 * passed up the chain. Rise/fall cells get a dynamic enum editor listing every RiseFallMode value.
 * The constraint set decides whether the data-path-only column exists.
 */
package ui.views.timing.constraints2;

import com.jidesoft.grid.EditorContext;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ConstraintManager;
import ui.data.timing.sdc.DelayConstraintBase;
import ui.data.timing.sdc.DelayView;
import ui.data.timing.sdc.RiseFallMode;
import ui.data.timing.sdc.SdcCommand;
import ui.resource.PAResourceEtoH;
import ui.utils.table.ColumnDefinition;

public abstract class OptionalArgsTableModel extends PathDelayTableModel {
    /**
     * Ids continue after the reset path id 7: rise/fall is 8, data path only is 9 and delay value
     * is 10.
     */
    public static final int RISE_FALL_COLUMN          = 8;
    public static final int DATA_PATH_ONLY_COLUMN     = RISE_FALL_COLUMN + 1;
    public static final int DELAY_VALUE_COLUMN        = DATA_PATH_ONLY_COLUMN + 1;

    public OptionalArgsTableModel(ConstraintManager manager) {
        super(manager);
    }

    @Override
    public void applyRowValue(int row, BaseConstraint constraint) {
        // Parent fields, including the reset path flag, are copied first; then the three delay
        // fields go through setValueAt so each is tracked like a user edit.
        super.applyRowValue(row, constraint);

        if (constraint instanceof DelayConstraintBase) {
            DelayConstraintBase cons = (DelayConstraintBase) constraint;

            setValueAt(cons.getSense(), row, getColumnIndex(RISE_FALL_COLUMN));
            setValueAt(cons.isRequired(), row, getColumnIndex(DATA_PATH_ONLY_COLUMN));
            setValueAt(cons.getValue(), row, getColumnIndex(DELAY_VALUE_COLUMN));
        }
    }

    public static String getColumnDescription(int columnId) {

        PAResourceEtoH key = null;
        switch (columnId) {
            case RISE_FALL_COLUMN:
                key = PAResourceEtoH.EditMinMaxDelayTableModel_OPTIONAL_APPLY_DELAY_VALUE;
                break;
            case DATA_PATH_ONLY_COLUMN:
                key = PAResourceEtoH.EditMinMaxDelayTableModel_OPTIONAL_EXCLUDE_CLOCK_SKEW_AND_JITTER;
                break;
            case DELAY_VALUE_COLUMN:
                key = PAResourceEtoH.EditMinMaxDelayTableModel_REQUIRED_SPECIFIES_MINIMUM_DELAY;
                break;
        }
        return toHtmlDescription(key);
    }

    @Override
    protected void configureColumns(boolean dataColumns) {
        // In the data pass these columns are added ahead of the reset path column that the parent
        // adds. For example, a SET_MAX_DELAY model gets Path Delay, Rise/Fall, Data Path Only and
        // Reset Path, while any other set skips Data Path Only.
        if (dataColumns) {
            columns.addColumn(new ColumnDefinition(DELAY_VALUE_COLUMN, Float.class, "Path Delay", getColumnDescription(DELAY_VALUE_COLUMN), true));

            columns.addColumn(new ColumnDefinition(RISE_FALL_COLUMN, RiseFallMode.class, "Rise/Fall", getColumnDescription(RISE_FALL_COLUMN), true));

            if (getConstraintSet() == SdcCommand.SET_MAX_DELAY) {
                columns.addColumn(new ColumnDefinition(DATA_PATH_ONLY_COLUMN, Boolean.class, "Data Path Only", getColumnDescription(DATA_PATH_ONLY_COLUMN), true));

            }

        }

        super.configureColumns(dataColumns);
    }

    @Override
    public Object getValueAt(int row, int column) {
        Constraint cons = getConstraintAt(row);
        // Reads need only the DelayView interface, while writes below need DelayConstraintBase.
        if (cons != null && cons instanceof DelayView) {
            DelayView ctCons = (DelayView) cons;
            int fIdx = columns.getColumnId(column);
            switch (fIdx) {
                case RISE_FALL_COLUMN:
                    return ctCons.getSense();

                case DATA_PATH_ONLY_COLUMN:
                    return ctCons.isRequired();

                case DELAY_VALUE_COLUMN:
                    return ctCons.getValue();
            }
        }
        return super.getValueAt(row, column);
    }

    @Override
    public void setValueAt(Object value, int row, int column) {

        Constraint cons = getConstraintAt(row);
        if (cons != null && cons instanceof DelayConstraintBase) {

            DelayConstraintBase cview = (DelayConstraintBase) cons;
            CommitState cstate = cons.getOwner();

            boolean changed = false;
            // update stays true only for the three ids handled here; any other id goes to
            // PathDelayTableModel.setValueAt, which covers the reset path and from/thru/to cells.
            boolean update = true;
            int fIdx = columns.getColumnId(column);
            switch (fIdx) {
                case RISE_FALL_COLUMN:
                    changed = cview.setSenseTracked(value, true);
                    break;

                case DATA_PATH_ONLY_COLUMN:
                    changed = cview.setRequiredTracked(value, true);
                    break;

                case DELAY_VALUE_COLUMN:
                    changed = cview.setValueTracked(value, true);
                    break;
                default:
                    update = false;
                    break;
            }
            if (update) {
                updateRowCells(row, column, cons, cstate, changed);
            }
            else {
                super.setValueAt(value, row, column);
            }
        }

    }

    /**
     * Only rise/fall gets the dynamic-value context here, paired with getPossibleValues below,
     * which lists every RiseFallMode.
     */
    @Override
    public EditorContext getEditorContextAt(int row, int column) {
        int fIdx = columns.getColumnId(column);
        switch (fIdx) {
            case RISE_FALL_COLUMN:
                return EditorContext.DEFAULT_CONTEXT_DYNAMIC_VALUE;
        }

        return super.getEditorContextAt(row, column);
    }

    @Override
    public Object[] getPossibleValues(int row, int column) {
        int fIdx = columns.getColumnId(column);
        switch (fIdx) {

            case RISE_FALL_COLUMN:
                return RiseFallMode.values();
        }
        return super.getPossibleValues(row, column);
    }
}
