/*
 * Extends the from/through/to table model with three columns for set_bus_skew rows: skew,
 * setup/hold and rise/fall. Cells are addressed by column id, which getColumnIndex maps to a view
 * position and columns.getColumnId maps back. Reads go through the BusSkewView interface, and
 * edits go through the tracked setters of BusSkewConstraint followed by updateRowCells. Any column
 * id not handled here falls through to the superclass, and the two enum columns get a dynamic
 * editor whose choices come from getPossibleValues.
 */
package ui.views.timing.constraints2;

import com.jidesoft.grid.EditorContext;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.BusSkewConstraint;
import ui.data.timing.sdc.BusSkewView;
import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.ConstrCategory;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ConstraintManager;
import ui.data.timing.sdc.PathType;
import ui.data.timing.sdc.RiseFallMode;
import ui.data.timing.sdc.SdcCommand;
import ui.utils.table.ColumnDefinition;
import ui.views.timing.table.editor.FromThruToTableModel;

/**
 * Table model for set_bus_skew constraints: the from/through/to columns plus skew, setup/hold and
 * rise/fall.
 */
public class BusSkewTableModel extends FromThruToTableModel {

    /** Column identifiers, not view positions. */
    public static final int SKEW_COLUMN = 7;
    public static final int SETUP_HOLD_COLUMN = 8;
    public static final int RISE_FALL_COLUMN = 9;

    public BusSkewTableModel(ConstraintManager manager) {
        super(manager);
    }

    @Override
    public ConstrCategory getConstraintSet() {
        return SdcCommand.SET_BUS_SKEW;
    }

    @Override
    public void applyRowValue(int row, BaseConstraint constraint) {
        // The superclass fills the from, through and to columns first.
        super.applyRowValue(row, constraint);

        // Other constraint types keep only the from, through and to values that the superclass
        // filled in.
        if (constraint instanceof BusSkewConstraint) {
            BusSkewConstraint c = (BusSkewConstraint) constraint;
            // This calls the setValueAt override of this class, so each value runs through its
            // tracked setter and updateRowCells like a user edit; the id is turned into a position
            // because setValueAt maps it back with getColumnId.
            setValueAt(c.getSkew(), row, getColumnIndex(SKEW_COLUMN));
            setValueAt(c.getBusMode(), row, getColumnIndex(SETUP_HOLD_COLUMN));
            setValueAt(c.getSense(), row, getColumnIndex(RISE_FALL_COLUMN));
        }
    }

    @Override
    protected boolean hasStartTransition() {
        // Both transitions are reported as absent to the from/through/to superclass for bus skew
        // rows.
        return false;
    }

    @Override
    protected boolean hasEndTransition() {
        return false;
    }

    @Override
    protected void configureColumns(boolean dataColumns) {
        if (dataColumns) {
            // The data columns are registered before the superclass configures its own columns for
            // the same flag.
            columns.addColumn(new ColumnDefinition(SKEW_COLUMN, Float.class, "Skew",
                    "(Required) Maximum skew allowed between the paths of the bus.", true));
            columns.addColumn(new ColumnDefinition(SETUP_HOLD_COLUMN, PathType.class, "Setup/Hold",
                    "(Optional) Apply the skew to setup or hold analysis.", true));
            columns.addColumn(new ColumnDefinition(RISE_FALL_COLUMN, RiseFallMode.class, "Rise/Fall",
                    "(Optional) Apply the skew to rising or falling edges.", true));
        }
        super.configureColumns(dataColumns);
    }

    @Override
    public Object getValueAt(int row, int column) {
        Constraint constraint = getConstraintAt(row);
        // Only rows whose constraint is a BusSkewView answer these three ids; every other row or
        // id falls through to the superclass.
        if (constraint instanceof BusSkewView) {
            BusSkewView view = (BusSkewView) constraint;
            switch (columns.getColumnId(column)) {
            case SKEW_COLUMN:
                return view.getSkew();
            case SETUP_HOLD_COLUMN:
                return view.getBusMode();
            case RISE_FALL_COLUMN:
                return view.getSense();
            }
        }
        return super.getValueAt(row, column);
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        Constraint constraint = getConstraintAt(row);
        if (constraint instanceof BusSkewConstraint) {
            BusSkewConstraint c = (BusSkewConstraint) constraint;
            // The commit state is taken before the setter runs, so updateRowCells receives the
            // state from before the edit along with whether the value changed.
            CommitState old = constraint.getOwner();
            boolean changed;
            switch (columns.getColumnId(column)) {
            case SKEW_COLUMN:
                changed = c.setSkewTracked(value, true);
                break;
            case SETUP_HOLD_COLUMN:
                changed = c.setBusModeTracked(value, true);
                break;
            case RISE_FALL_COLUMN:
                changed = c.setSenseTracked(value, true);
                break;
            default:
                // The from, through and to columns are handled by the superclass.
                super.setValueAt(value, row, column);
                // Returning here skips the updateRowCells call of this class for the columns that
                // the superclass handled.
                return;
            }
            updateRowCells(row, column, constraint, old, changed);
        }
    }

    @Override
    public EditorContext getEditorContextAt(int row, int column) {
        switch (columns.getColumnId(column)) {
        case SETUP_HOLD_COLUMN:
        case RISE_FALL_COLUMN:
            // Choices come from getPossibleValues per cell.
            return EditorContext.DEFAULT_CONTEXT_DYNAMIC_VALUE;
        default:
            return super.getEditorContextAt(row, column);
        }
    }

    @Override
    public Object[] getPossibleValues(int row, int column) {
        switch (columns.getColumnId(column)) {
        case SETUP_HOLD_COLUMN:
            // The setup/hold column offers PathType.valuesWithoutCsl rather than every PathType
            // value, while the rise/fall column offers every RiseFallMode.
            return PathType.valuesWithoutCsl();
        case RISE_FALL_COLUMN:
            return RiseFallMode.values();
        default:
            return super.getPossibleValues(row, column);
        }
    }
}
