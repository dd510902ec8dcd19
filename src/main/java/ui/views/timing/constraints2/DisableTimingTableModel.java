/*
 * Table model for disable-timing constraints, where a constraint's first, second and third texts
 * map to the source pin, destination pin and objects columns. Reads go through the ConstraintText
 * view and writes through the DisableTiming setters. applyRowValue replays a constraint's three
 * texts through setValueAt, so a loaded row takes the same path as a user edit. Only a setter that
 * reports a change makes the model fire cell, state and update events.
 */
package ui.views.timing.constraints2;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.ConstrCategory;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ConstraintManager;
import ui.data.timing.sdc.ConstraintText;
import ui.data.timing.sdc.DisableTiming;
import ui.data.timing.sdc.MinMaxMode;
import ui.data.timing.sdc.SdcCommand;
import ui.resource.PAResourceEtoH;
import ui.utils.table.ColumnDefinition;

/**
 * Table model for editing of Set Disable Timing commands.
 */
public class DisableTimingTableModel extends SpanningRowTableModel {

    /** Source pin column. */
    public static final int SOURCE_PIN_COLUMN = 2;

    /** Destination pin column. */
    public static final int DESTINATION_PIN_COLUMN = 3;

    /** Objects column. */
    public static final int OBJECTS_COLUMN = 4;

    /**
     * Constructor.
     */
    public DisableTimingTableModel(ConstraintManager constraintManager) {
        super(constraintManager);
    }

    /**
     * Apply constraint data to row.
     *
     * @param rowIndex Row index
     * @param rowData  Constraint data
     */
    public void applyRowValue(int rowIndex, BaseConstraint rowData) {
        // The base applyRowValue is not called, so only these three columns are copied. Data that
        // is not DisableTiming leaves the row unchanged.
        if (rowData instanceof DisableTiming) {
            DisableTiming disableTiming = (DisableTiming)rowData;
			// Each column id is turned back into a column index, so setValueAt dispatches to the
			// matching DisableTiming setter, e.g. OBJECTS_COLUMN to setThroughPinImpl.
			int columnIndex = getColumnIndex(OBJECTS_COLUMN);
            setValueAt(disableTiming.getThirdText(), rowIndex, columnIndex);
            columnIndex = getColumnIndex(SOURCE_PIN_COLUMN);
            setValueAt(disableTiming.getFirstText(), rowIndex, columnIndex);
            columnIndex = getColumnIndex(DESTINATION_PIN_COLUMN);
            setValueAt(disableTiming.getSecondText(), rowIndex, columnIndex);
        }
    }

    /**
     * Get constraint set.
     *
     * @return Constraint set
     */
    public ConstrCategory getConstraintSet() {
        return SdcCommand.SET_DISABLE_TIMING;
    }

    /**
     * Get description for column.
     *
     * @param columnIndex Column index
     * @return Table model tool tip for column.
     */
    public static String getColumnTooltip(int columnIndex) {
        PAResourceEtoH resource = null;
        // A column id outside these three leaves resource null, and that null is passed on to
        // toHtmlDescription as is.
        switch (columnIndex) {
        case OBJECTS_COLUMN:
            resource = PAResourceEtoH.EditSetDisableTimingTableModel_REQUIRED_LIST_OF_OBJECTS_ON;
            break;
        case SOURCE_PIN_COLUMN:
            resource = PAResourceEtoH.EditSetDisableTimingTableModel_OPTIONAL_SPECIFIES_SOURCE_PIN;
            break;
        case DESTINATION_PIN_COLUMN:
            resource = PAResourceEtoH.EditSetDisableTimingTableModel_OPTIONAL_SPECIFIES_DESTINATION;
            break;
        }
        return toHtmlDescription(resource);
    }

    /**
     * Initialize columns.
     */
    protected void initColumns() {
        // Base columns come first, then source pin, destination pin and objects in that order,
        // then the shared constraint columns.
        super.initColumns();
        columns.addColumn(new ColumnDefinition(SOURCE_PIN_COLUMN, String.class, "Source Pin", getColumnTooltip(SOURCE_PIN_COLUMN), true));
        columns.addColumn(new ColumnDefinition(DESTINATION_PIN_COLUMN, String.class, "Destination Pin", getColumnTooltip(DESTINATION_PIN_COLUMN), true));
        columns.addColumn(new ColumnDefinition(OBJECTS_COLUMN, String.class, "Objects", getColumnTooltip(OBJECTS_COLUMN), true));
        super.addConstraintColumns();
    }

    /**
     * Return value at specified location.
     *
     * @param rowIndex    Row index
     * @param columnIndex Column index
     * @return Value
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        Constraint constraint = getConstraintAt(rowIndex);
        if (constraint != null) {
            // Reads accept any ConstraintText, a wider test than the DisableTiming check in
            // setValueAt. Other constraints, and columns outside the three, fall through to the
            // base model.
            if (constraint instanceof ConstraintText) {
                ConstraintText constraintText = (ConstraintText)constraint;
                switch (columns.getColumnId(columnIndex)) {
                case OBJECTS_COLUMN:
                    return constraintText.getThirdText();
                case SOURCE_PIN_COLUMN:
                    return constraintText.getFirstText();
                case DESTINATION_PIN_COLUMN:
                    return constraintText.getSecondText();
                }
            }
        }
        return super.getValueAt(rowIndex, columnIndex);
    }

    /**
     * Set value of cell.
     *
     * @param newValue    Value
     * @param rowIndex    Row index
     * @param columnIndex Column index
     */
    public void setValueAt(Object newValue, int rowIndex, int columnIndex) {
        Constraint constraint = getConstraintAt(rowIndex);
        if (constraint != null) {
            if (constraint instanceof DisableTiming) {
                boolean stateChanged = false;
                // Captured before the setter runs, so the state-change event can report the owner
                // state as it was before this edit.
                CommitState priorState = constraint.getOwner();
                DisableTiming disableTiming = (DisableTiming)constraint;
                // Columns outside these three leave stateChanged false, so the value is neither
                // stored here nor handed to the base class.
                switch (columns.getColumnId(columnIndex)) {
                case SOURCE_PIN_COLUMN:
                    stateChanged = disableTiming.setFromPinImpl(newValue, true);
                    break;
                case DESTINATION_PIN_COLUMN:
                    stateChanged = disableTiming.setToPinImpl(newValue, true);
                    break;
                case OBJECTS_COLUMN:
                    stateChanged = disableTiming.setThroughPinImpl(newValue, true);
                    break;
                }
                // Events fire only when the setter returns true. The edited cell and the cells at
                // column indices 1 and 0 are refreshed, then listeners hear of the state change
                // and of the update, in that order.
                if (stateChanged) {
                    fireTableCellUpdated(rowIndex, columnIndex);
                    fireTableCellUpdated(rowIndex, 1);
                    fireTableCellUpdated(rowIndex, 0);
                    fireConstraintStateChanged(constraint, priorState);
                    fireConstraintUpdated(constraint);
                }
            }
        }
    }
}
