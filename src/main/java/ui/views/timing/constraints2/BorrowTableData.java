/*
 * Backs the table of maximum time borrow constraints with two editable columns: the object text
 * and a Float borrow value. Reads and writes go straight to the MaxTimeBorrowConstraint at a row,
 * and rows holding any other constraint type fall through to SpanningRowTableModel. The column
 * constants are ids, not view positions. getColumnIndex turns an id into a position and
 * columns.getColumnId turns a position back into the id that the switches test. Each edit reports
 * whether the constraint changed, and that result goes to updateRowCells together with the owner
 * state read before the edit.
 */
package ui.views.timing.constraints2;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ConstraintManager;
import ui.data.timing.sdc.ConstrCategory;
import ui.data.timing.sdc.MaxTimeBorrowConstraint;
import ui.data.timing.sdc.SdcCommand;
import ui.resource.PAResourceEtoH;
import ui.utils.table.ColumnDefinition;

public class BorrowTableData extends SpanningRowTableModel {

    public static final int OBJECTS_COLUMN     = 1;
    public static final int DELAY_VALUE_COLUMN = 2;

    public BorrowTableData(ConstraintManager manager) {
        super(manager);

    }

    /**
     * Copies a constraint into a row by calling this model's own setValueAt, so each field takes
     * the same tracked update path as a user edit; rows of any other constraint type are left
     * alone.
     */
    @Override
    public void applyRowValue(int row, BaseConstraint base) {
        if (base instanceof MaxTimeBorrowConstraint) {
            MaxTimeBorrowConstraint cons = (MaxTimeBorrowConstraint) base;

            setValueAt(cons.getBorrow(), row, getColumnIndex(DELAY_VALUE_COLUMN));
            setValueAt(cons.getText(), row, getColumnIndex(OBJECTS_COLUMN));
        }
    }

    @Override
    public ConstrCategory getConstraintSet() {
        return SdcCommand.SET_MAX_TIME_BORROW;
    }

    /**
     * Maps a column id to its HTML tooltip text; an id other than 1 or 2 leaves the key null when
     * it reaches toHtmlDescription.
     */
    public static String getColumnDescription(int columnId) {

        PAResourceEtoH key = null;
        switch (columnId) {
            case OBJECTS_COLUMN:
                key = PAResourceEtoH.EditMaxTimeBorrowTableModel_REQUIRED_LIST_OF_OBJECTS;
                break;
            case DELAY_VALUE_COLUMN:
                key = PAResourceEtoH.EditMaxTimeBorrowTableModel_OPTIONAL_SPECIFY_DELAY_TO_APPLY;
                break;
        }
        return toHtmlDescription(key);
    }

    @Override
    protected void initColumns() {
        // Parent columns are defined first, then objects (id 1) and delay value (id 2), both
        // editable.
        super.initColumns();

        columns.addColumn(new ColumnDefinition(OBJECTS_COLUMN, String.class, "    Objects    ", getColumnDescription(OBJECTS_COLUMN), true));
        columns.addColumn(new ColumnDefinition(DELAY_VALUE_COLUMN, Float.class, "Delay Value", getColumnDescription(DELAY_VALUE_COLUMN), true));
    }

    @Override
    public Object getValueAt(int row, int column) {

        Constraint cons = getConstraintAt(row);
        if (cons != null && cons instanceof MaxTimeBorrowConstraint) {

            MaxTimeBorrowConstraint cview = (MaxTimeBorrowConstraint) cons;
            int fIdx = columns.getColumnId(column);
            switch (fIdx) {
                case OBJECTS_COLUMN:
                    return cview.getText();
                case DELAY_VALUE_COLUMN:
                    return cview.getBorrow();

            }
        }
        return super.getValueAt(row, column);
    }

    @Override
    public void setValueAt(Object value, int row, int column) {

        Constraint cons = getConstraintAt(row);
        if (cons != null && cons instanceof MaxTimeBorrowConstraint) {

            boolean changed = false;
            // The owner state is read before the update call, so updateRowCells receives the state
            // from ahead of the edit.
            CommitState cstate = cons.getOwner();

            MaxTimeBorrowConstraint cview = (MaxTimeBorrowConstraint) cons;
            int fIdx = columns.getColumnId(column);
            switch (fIdx) {
                case OBJECTS_COLUMN:
                    changed = cview.updateText(value.toString(), true);
                    break;
                case DELAY_VALUE_COLUMN:
                    // The delay column is declared Float.class in initColumns, which matches this
                    // cast.
                    changed = cview.updateBorrow((Float) value, true);
                    break;

            }
            updateRowCells(row, column, cons, cstate, changed);
        }

    }
}
