package ui.views.timing.constraints2;

import com.jidesoft.grid.EditorContext;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.ClockUncertainty;
import ui.data.timing.sdc.ClockUncertaintyData;
import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.ConstrCategory;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ConstraintManager;
import ui.data.timing.sdc.PathType;
import ui.data.timing.sdc.SdcCommand;
import ui.resource.PAResourceEtoH;
import ui.utils.table.ColumnDefinition;
import ui.views.timing.table.editor.FromThruToTableModel;

/**
 * Table model for editing of Set Clock Uncertainty commands.
 */
public class ClockUncertaintyTableModel extends FromThruToTableModel {

    /** SETUP/HOLD column. */
    public static final int SETUP_HOLD_COLUMN = 7;

    /** UNCERTAINTY column. */
    public static final int UNCERTAINTY_COLUMN = 8;

    /** OBJECTS column. */
    public static final int OBJECTS_COLUMN = 9;

    /**
     * Constructor.
     *
     * @param constraintManager Constraint manager for table model
     */
    public ClockUncertaintyTableModel(ConstraintManager constraintManager) {
        super(constraintManager);
    }

    /**
     * Get constraint set.
     *
     * @return Constraint set
     */
    public ConstrCategory getConstraintSet() {
        // Ties this model to the set_clock_uncertainty command category.
        return SdcCommand.SET_CLOCK_UNCERTAINTY;
    }

    /**
     * Apply constraint data to row.
     *
     * @param rowIndex Row index
     * @param rowData  Constraint data
     */
    public void applyRowValue(int rowIndex, BaseConstraint rowData) {
        // The parent fills from/through/to cells first; these extra cells are written afterwards
        // through setValueAt so each edit goes through the constraint setters.
        super.applyRowValue(rowIndex, rowData);
        if (rowData instanceof ClockUncertainty) {
            ClockUncertainty clockUncertainty = (ClockUncertainty)rowData;
            // Column identifiers are mapped to current indexes, since column order depends on
            // addColumns.
            int columnIndex = getColumnIndex(SETUP_HOLD_COLUMN);
            setValueAt(clockUncertainty.getSense(), rowIndex, columnIndex);
            columnIndex = getColumnIndex(UNCERTAINTY_COLUMN);
            setValueAt(clockUncertainty.getUncertainty(), rowIndex, columnIndex);
            columnIndex = getColumnIndex(OBJECTS_COLUMN);
            setValueAt(clockUncertainty.getClockName(), rowIndex, columnIndex);
        }
    }

    /**
     * Get start header.
     *
     * @return Header text
     */
    @Override
    protected String getStartPointsHeader() {
        // The padding spaces widen the default column width to fit clock names.
        return "             From Clock              ";
    }

    /**
     * Get start transition header.
     *
     * @return Header text
     */
    @Override
    protected String getStartTransitionHeader() {
        return "From Transition";
    }

    /**
     * Get end header.
     *
     * @return Header text
     */
    @Override
    protected String getEndPointsHeader() {
        return "              To Clock              ";
    }

    /**
     * Get end transition header.
     *
     * @return Header text
     */
    @Override
    protected String getEndTransitionHeader() {
        return "To Transition";
    }

    /**
     * Get start description.
     *
     * @return Tooltip text
     */
    @Override
    protected String getStartDescription() {
        return toHtmlDescription(PAResourceEtoH.EditSetClockUncertaintyTableModel_OPTIONAL_SOURCE_CLOCK_FOR_INTER_CLOCK);
    }

    /**
     * Get description for column.
     *
     * @param columnIndex Column index
     * @return Tooltip text
     */
    public static String getColumnDescription(int columnIndex) {
        // Unknown identifiers leave resource null, which is passed to toHtmlDescription as is.
        PAResourceEtoH resource = null;
        switch (columnIndex) {
        case UNCERTAINTY_COLUMN:
            resource = PAResourceEtoH.EditSetClockUncertaintyTableModel_REQUIRED_UNCERTAINTY_OF_CLOCK_NETWORK;
            break;
        case SETUP_HOLD_COLUMN:
            resource = PAResourceEtoH.EditSetClockUncertaintyTableModel_OPTIONAL_SPECIFY_CLOCK_UNCERTAINTY;
            break;
        case OBJECTS_COLUMN:
            resource = PAResourceEtoH.EditSetClockUncertaintyTableModel_REQUIRED_LIST_OF_CLOCKS_PORTS;
            break;
        }
        return toHtmlDescription(resource);
    }

    /**
     * Initialize columns.
     *
     * @param trailingColumns Trailing columns if true, leading columns otherwise
     */
    protected void configureColumns(boolean trailingColumns) {
        // Called twice: trailing columns go after the constraint columns, the leading Objects
        // column before them.
        if (trailingColumns) {
            columns.addColumn(new ColumnDefinition(UNCERTAINTY_COLUMN, Float.class, "Uncertainty", getColumnDescription(UNCERTAINTY_COLUMN), true));
            columns.addColumn(new ColumnDefinition(SETUP_HOLD_COLUMN, PathType.class, "Setup/Hold", getColumnDescription(SETUP_HOLD_COLUMN), true));
        } else {
            columns.addColumn(new ColumnDefinition(OBJECTS_COLUMN, String.class, "                    Objects                   ", getColumnDescription(OBJECTS_COLUMN), true));
            super.addConstraintColumns();
        }
    }

    /**
     * Check if row editing is enabled.
     *
     * @return Row editing is enabled
     */
    protected boolean isRowEditable() {
        return true;
    }

    /**
     * Check if multi select is enabled.
     *
     * @return Multi select is enabled
     */
    protected boolean isMultiSelect() {
        return false;
    }

    /**
     * Check if sorting is enabled.
     *
     * @return Sorting is enabled.
     */
    protected boolean isSortable() {
        return true;
    }

    /**
     * Return value at specified location.
     *
     * @param rowIndex    Row index
     * @param columnIndex Column index
     * @return Value
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Values are read from ClockUncertaintyData, while setValueAt writes only to
        // ClockUncertainty rows.
        Constraint constraint = getConstraintAt(rowIndex);
        if (constraint != null) {
            if (constraint instanceof ClockUncertaintyData) {
                ClockUncertaintyData data = (ClockUncertaintyData)constraint;
                switch (columns.getColumnId(columnIndex)) {
                case SETUP_HOLD_COLUMN:
                    return data.getSense();
                case UNCERTAINTY_COLUMN:
                    return data.getUncertainty();
                case OBJECTS_COLUMN:
                    return data.getClockName();
                }
            }
        }
        // Rows without a constraint and columns not listed here are answered by the parent.
        return super.getValueAt(rowIndex, columnIndex);
    }

    /**
     * Set value of cell.
     *
     * @param rawValue    Value
     * @param rowIndex    Row index
     * @param columnIndex Column index
     */
    public void setValueAt(Object rawValue, int rowIndex, int columnIndex) {
        Constraint constraint = getConstraintAt(rowIndex);
        if (constraint != null) {
            // Rows that are not ClockUncertainty are ignored entirely, including inherited
            // columns.
            if (constraint instanceof ClockUncertainty) {
                ClockUncertainty clockUncertainty = (ClockUncertainty)constraint;
                // Captured before the edit so listeners can compare the old commit state with the
                // new one.
                CommitState priorState = constraint.getOwner();
                boolean stateChanged = false;
                boolean handled = true;
                switch (columns.getColumnId(columnIndex)) {
                case SETUP_HOLD_COLUMN:
                    // Each setter reports whether the constraint changed; that flag drives which
                    // notifications updateRowCells fires.
                    stateChanged = clockUncertainty.setSenseImpl(rawValue, true);
                    break;
                case UNCERTAINTY_COLUMN:
                    stateChanged = clockUncertainty.setUncertaintyImpl(rawValue, true);
                    break;
                case OBJECTS_COLUMN:
                    stateChanged = clockUncertainty.setClockNameImpl(rawValue, true);
                    break;
                // Columns outside this model are handed to the parent so from/through/to edits
                // still work.
                default:
                    handled = false;
                }
                if (handled) {
                    updateRowCells(rowIndex, columnIndex, constraint, priorState, stateChanged);
                } else {
                    super.setValueAt(rawValue, rowIndex, columnIndex);
                }
            }
        }
    }

    /**
     * Get editor context.
     *
     * @param rowIndex    Row index
     * @param columnIndex Column index
     * @return Editor context
     */
    public EditorContext getEditorContextAt(int rowIndex, int columnIndex) {
        switch (columns.getColumnId(columnIndex)) {
        case SETUP_HOLD_COLUMN:
            // A dynamic context makes the editor ask getPossibleValues per cell instead of using a
            // fixed list.
            return EditorContext.DEFAULT_CONTEXT_DYNAMIC_VALUE;
        default:
            return super.getEditorContextAt(rowIndex, columnIndex);
        }
    }

    /**
     * Get possible values for editor.
     *
     * @param rowIndex    Row index
     * @param columnIndex Column index
     * @return Possible values
     */
    public Object[] getPossibleValues(int rowIndex, int columnIndex) {
        switch (columns.getColumnId(columnIndex)) {
        case SETUP_HOLD_COLUMN:
            // Offers the PathType choices excluding the Csl value.
            return PathType.valuesWithoutCsl();
        default:
            return super.getPossibleValues(rowIndex, columnIndex);
        }
    }
}
