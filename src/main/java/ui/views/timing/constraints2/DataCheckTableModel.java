package ui.views.timing.constraints2;

import com.jidesoft.grid.EditorContext;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.ConstrCategory;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ConstraintManager;
import ui.data.timing.sdc.DataCheck;
import ui.data.timing.sdc.DataCheckData;
import ui.data.timing.sdc.PathType;
import ui.data.timing.sdc.SdcCommand;
import ui.resource.PAResourceEtoH;
import ui.utils.table.ColumnDefinition;
import ui.views.timing.table.editor.FromThruToTableModel;

/**
 * Table model for editing of Set Data Check commands.
 */
public class DataCheckTableModel extends FromThruToTableModel {

    /** Setup/Hold Data Check column. */
    public static final int SETUP_HOLD_COLUMN = 7;

    /** Value column. */
    public static final int VALUE_COLUMN = 8;

    /** Clock column. */
    public static final int CLOCK_COLUMN = 9;

    /**
     * Constructor.
     *
     * @param constraintManager Constraint manager for table model
     */
    public DataCheckTableModel(ConstraintManager constraintManager) {
        // Columns are set up by the parent, which calls addColumns for leading and trailing
        // columns.
        super(constraintManager);
    }

    /**
     * Apply constraint data to row.
     *
     * @param rowIndex Row index
     * @param rowData  Constraint data
     */
    public void applyRowValue(int rowIndex, BaseConstraint rowData) {
        // Parent cells are written first; the value, sense and clock follow through setValueAt.
        super.applyRowValue(rowIndex, rowData);
        if (rowData instanceof DataCheck) {
            DataCheck data = (DataCheck)rowData;
            int columnIndex = getColumnIndex(VALUE_COLUMN);
            setValueAt(data.getUncertainty(), rowIndex, columnIndex);
            columnIndex = getColumnIndex(SETUP_HOLD_COLUMN);
            setValueAt(data.getSense(), rowIndex, columnIndex);
            columnIndex = getColumnIndex(CLOCK_COLUMN);
            setValueAt(data.getRelatedClock(), rowIndex, columnIndex);
        }
    }

    /**
     * Get constraint set.
     *
     * @return Constraint set
     */
    public ConstrCategory getConstraintSet() {
        return SdcCommand.SET_DATA_CHECK;
    }

    /**
     * Get start header.
     *
     * @return Header text
     */
    protected String getStartPointsHeader() {
        // Padding widens the default column width.
        return "    From (Related Pin)      ";
    }

    /**
     * Get start description.
     *
     * @return Tooltip text
     */
    @Override
    protected String getStartDescription() {
        return toHtmlDescription(PAResourceEtoH.EditSetDataCheckTableModel_OPTIONAL_FROM_PIN_PORT_OF_DATA);
    }

    /**
     * Get end description.
     *
     * @return Tooltip text
     */
    protected String getEndDescription() {
        return toHtmlDescription(PAResourceEtoH.EditSetDataCheckTableModel_OPTIONAL_TO_PIN_PORT_OF_DATA);
    }

    /**
     * Get description for column.
     *
     * @param columnIndex Column index
     * @return Tooltip text
     */
    public static String getColumnDescription(int columnIndex) {
        // An unknown identifier leaves resource null.
        PAResourceEtoH resource = null;
        switch (columnIndex) {
        case VALUE_COLUMN:
            resource = PAResourceEtoH.EditSetDataCheckTableModel_REQUIRED_SETUP_OR_HOLD_TIME;
            break;
        case SETUP_HOLD_COLUMN:
            resource = PAResourceEtoH.EditSetDataCheckTableModel_OPTIONAL_PERFORM_SETUP_HOLD_DATA;
            break;
        case CLOCK_COLUMN:
            resource = PAResourceEtoH.EditSetDataCheckTableModel_OPTIONAL_SPECIFY_CLOCK_DOMAIN;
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
        // Value and Setup/Hold follow the constraint columns; Clock precedes them.
        if (trailingColumns) {
            columns.addColumn(new ColumnDefinition(VALUE_COLUMN, Float.class, "Value", getColumnDescription(VALUE_COLUMN), true));
            columns.addColumn(new ColumnDefinition(SETUP_HOLD_COLUMN, PathType.class, "Setup/Hold", getColumnDescription(SETUP_HOLD_COLUMN), true));
        } else {
            columns.addColumn(new ColumnDefinition(CLOCK_COLUMN, String.class, "        Clock       ", getColumnDescription(CLOCK_COLUMN), true));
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
        Constraint constraint = getConstraintAt(rowIndex);
        if (constraint != null) {
            // Reads go through DataCheckData.
            if (constraint instanceof DataCheckData) {
                DataCheckData data = (DataCheckData)constraint;
                switch (columns.getColumnId(columnIndex)) {
                case SETUP_HOLD_COLUMN:
                    return data.getSense();
                case VALUE_COLUMN:
                    return data.getUncertainty();
                case CLOCK_COLUMN:
                    return data.getRelatedClock();
                }
            }
        }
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
            // The instance check is on DataCheckData but the cast is to DataCheck; rows that are
            // not DataCheckData are ignored.
            if (constraint instanceof DataCheckData) {
                DataCheck data = (DataCheck)constraint;
                // Recorded before the change so state listeners see the transition.
                CommitState priorState = constraint.getOwner();
                boolean stateChanged = false;
                boolean handled = true;
                switch (columns.getColumnId(columnIndex)) {
                case SETUP_HOLD_COLUMN:
                    stateChanged = data.setSenseImpl(rawValue, true);
                    break;
                case VALUE_COLUMN:
                    stateChanged = data.setUncertaintyImpl(rawValue, true);
                    break;
                case CLOCK_COLUMN:
                    stateChanged = data.setRelatedClockImpl(rawValue, true);
                    break;
                // Unhandled columns go to the parent so from/to point edits still apply.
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
            // Dynamic context so choices come from getPossibleValues per cell.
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
            return PathType.valuesWithoutCsl();
        default:
            return super.getPossibleValues(rowIndex, columnIndex);
        }
    }
}
