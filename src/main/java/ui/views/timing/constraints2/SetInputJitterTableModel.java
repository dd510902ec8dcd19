package ui.views.timing.constraints2;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.ConstrCategory;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ConstraintManager;
import ui.data.timing.sdc.InputJitterConstraint;
import ui.data.timing.sdc.InputJitterData;
import ui.data.timing.sdc.SdcCommand;
import ui.resource.PAResourceEtoH;
import ui.utils.table.ColumnDefinition;

public class SetInputJitterTableModel extends SpanningRowTableModel
{
    /**
     * Column identifiers used in the model, the editor table and the validator. They must not
     * clash with identifiers from super.initColumns.
     */
    public static final int CLOCK_NAME_COLUMN = 2;
    public static final int INPUT_JITTER_COLUMN = 3;

    public SetInputJitterTableModel(ConstraintManager manager)
    {
        super(manager);
    }

    /**
     * Update the master data structures for the applied row.
     *
     * @param row  Row to apply values.
     * @param object The constraint object.
     */
    public void applyRowValue(int row, BaseConstraint object)
    {
        if (object instanceof InputJitterConstraint)
        {
            // apply all the data from the constraint
            final InputJitterConstraint inputJitterConstraint = (InputJitterConstraint) object;

            // update the table structure owned by this class.
            setValueAt(inputJitterConstraint.getJitter(), row, getColumnIndex(INPUT_JITTER_COLUMN));
            setValueAt(inputJitterConstraint.getPort(), row, getColumnIndex(CLOCK_NAME_COLUMN));
        }
    }

    public ConstrCategory getConstraintSet()
    {
        return SdcCommand.SET_INPUT_JITTER;
    }

    // ------------------------------------------------------------------------
    // static multi-line description methods

    /**
     * @param row column identifier
     * @return the cell help for a column in a row
     */
    public static String getRowHelp(int row)
    {
        String text;
        PAResourceEtoH rs = null;

        switch (row)
        {
            case CLOCK_NAME_COLUMN:
                text = "(Required) The clock name.";
                rs = PAResourceEtoH.EditSetInputJitterTableModel_REQUIRED_CLOCK_NAME;
                break;
            case INPUT_JITTER_COLUMN:
                text = "(Required) The input jitter for the specified clock object. The default value is 0. Jitter should be zero or positive.";
                rs = PAResourceEtoH.EditSetInputJitterTableModel_REQUIRED_INPUT_JITTER;
                break;
            default:
                break;
        }
        return toHtmlDescription(rs);

    }

    /**
     * The base columns come first, then clock name and jitter, then the constraint columns; this
     * order sets the column positions.
     */
    protected void initColumns()
    {
        super.initColumns();

        // The padded title makes the column header wider.
        columns.addColumn(new ColumnDefinition(CLOCK_NAME_COLUMN, String.class,
                "     Clock Name     ", getRowHelp(CLOCK_NAME_COLUMN), true));

        columns.addColumn(new ColumnDefinition(INPUT_JITTER_COLUMN, Double.class,
                "Input Jitter", getRowHelp(INPUT_JITTER_COLUMN), true));

        super.addConstraintColumns();
    }

    public Object getValueAt(int row, int col)
    {
        Constraint constraint = getConstraintAt(row);
        if (constraint != null)
        {
            if (constraint instanceof InputJitterData)
            {
                InputJitterData inputJitterData = (InputJitterData) constraint;
                switch (columns.getColumnId(col))
                {
                    case CLOCK_NAME_COLUMN:
                        return inputJitterData.getPort();
                    case INPUT_JITTER_COLUMN:
                        return inputJitterData.getJitter();
                    default:
                        break;
                }
            }
        }
        return super.getValueAt(row, col);
    }

    /**
     * Set value at the specified table cell.
     *
     * @param aValue Value to assign to the specified cell.
     * @param row    Row number in the table.
     * @param col    Column number in the table.
     */
    public void setValueAt(Object aValue, int row, int col)
    {
        // Writes to columns other than clock name and jitter are dropped, and dirty stays false so
        // nothing fires.
        Constraint constraint = getConstraintAt(row);
        if (constraint != null && constraint instanceof InputJitterConstraint)
        {
            boolean dirty = false;
            final CommitState owner = constraint.getOwner();
            final InputJitterConstraint inputJitterConstraint = (InputJitterConstraint) constraint;

            // Store the value in the record field and mark it dirty
            switch (columns.getColumnId(col))
            {
                case CLOCK_NAME_COLUMN:
                    dirty = inputJitterConstraint.setPort(aValue, true);
                    break;
                case INPUT_JITTER_COLUMN:
                    dirty = inputJitterConstraint.setJitter(aValue, true);
                    break;
            }
            updateRowCells(row, col, constraint, owner, dirty);
        }
    }
}
