/*
 * Base model for path delay tables that adds an editable reset path flag, id 7, to the
 * from/thru/to columns of FromThruToTableModel. Columns are built in two passes: the data pass
 * adds the reset path column and the other pass adds the shared constraint columns. Subclasses add
 * their own data columns before calling up. A changed reset flag refreshes its own cell and view
 * columns 0 and 1, then fires constraint state and update events. Row editing, cell tooltips and
 * copy are all turned on.
 */
package ui.views.timing.constraints2;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ConstraintManager;
import ui.data.timing.sdc.FlagConstraintBase;
import ui.data.timing.sdc.FlagView;
import ui.utils.table.ColumnDefinition;
import ui.views.timing.table.editor.FromThruToTableModel;

public abstract class PathDelayTableModel extends FromThruToTableModel {

    public static final int RESET_PATH_COLUMN = 7;
    public static final int SPARE_COLUMN      = RESET_PATH_COLUMN + 1;

    public PathDelayTableModel(ConstraintManager manager) {
        super(manager);

    }

    /**
     * Supplies the description text given to the reset path column definition.
     */
    protected abstract String getResetPathLabel();

    @Override
    protected void configureColumns(boolean dataColumns) {

        if (dataColumns) {
            columns.addColumn(new ColumnDefinition(RESET_PATH_COLUMN, Boolean.class, "Reset Path", getResetPathLabel(), true));

        }
        else {
            super.addConstraintColumns();
        }
    }

    @Override
    protected boolean supportsRowEditing() {
        return true;
    }

    @Override
    public boolean supportsCellTooltips() {
        return true;
    }

    @Override
    public boolean supportsCopy() {
        return true;
    }

    @Override
    public Object getValueAt(int row, int column) {
        Constraint cons = getConstraintAt(row);
        if (cons != null && cons instanceof FlagView) {
            FlagView cview = (FlagView) cons;
            int fIdx = columns.getColumnId(column);
            switch (fIdx) {
                case RESET_PATH_COLUMN:
                    return cview.isFlagged();

            }
        }
        return super.getValueAt(row, column);
    }

    @Override
    public void setValueAt(Object val, int row, int col) {

        Constraint cons = getConstraintAt(row);
        // Only FlagConstraintBase rows are handled here; ids other than reset path go to
        // FromThruToTableModel.setValueAt.
        if (cons != null && cons instanceof FlagConstraintBase) {

            CommitState cstate = cons.getOwner();
            FlagConstraintBase cview = (FlagConstraintBase) cons;
            int fIdx = columns.getColumnId(col);
            switch (fIdx) {

                case RESET_PATH_COLUMN:
                    // Events fire only when setFlaggedTracked reports a change, so writing the
                    // same flag again is silent; columns 0 and 1 are refreshed along with the
                    // edited cell, then the state change and the constraint update are fired in
                    // that order.
                    if (cview.setFlaggedTracked(val, true)) {

                        fireTableCellUpdated(row, col);
                        fireTableCellUpdated(row, 1);
                        fireTableCellUpdated(row, 0);
                        fireConstraintStateChanged(cons, cstate);
                        fireConstraintUpdated(cons);
                    }
                    break;

                default:
                    super.setValueAt(val, row, col);
            }
        }
    }

    @Override
    public void applyRowValue(int row, BaseConstraint base) {
        // Parent row values are applied first, then the flag goes through setValueAt so it takes
        // the tracked path above.
        super.applyRowValue(row, base);

        if (base instanceof FlagConstraintBase) {
            setValueAt(((FlagConstraintBase) base).isFlagged(), row, getColumnIndex(RESET_PATH_COLUMN));
        }
    }
}
