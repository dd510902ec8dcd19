/*
 * Supplies the table model for the clock domain crossings table, where each row is a
 * PathConstraint shown across eight read-only columns added after the base columns. The table asks
 * initColumns for the columns, reads cells through getValueAt and writes only column id 0 through
 * setValueAt. Each visible column index is first turned into a stable column id with
 * columns.toColumnId, so the switch statements keep working when columns are reordered or hidden.
 * The HeaderLineWrapModel methods tell the grid how many header lines each column may use.
 */
package ui.dlg.constraints;

import com.jidesoft.grid.HeaderLineWrapModel;

import java.util.ArrayList;

import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.io.constraint.PathConstraint;
import ui.data.timing.io.constraint.ConstraintModel;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.table.ColumnDefinition;

/**
 * Column ids 1 to 8 continue after id 0, which both getValueAt and setValueAt treat as the row's
 * dirty flag.
 */
public class ClockDomainCrossingsModel extends AbstractClockGroupTableModel implements HeaderLineWrapModel
{
    public static final int SOURCE_CLOCK_COLUMN = 1;
    public static final int DESTINATION_CLOCK_COLUMN = 2;
    public static final int CONSTRAINT_COLUMN = 3;
    public static final int ENDPOINTS_COLUMN = 4;
    public static final int SAFE_COLUMN = 5;
    public static final int UNSAFE_COLUMN = 6;
    public static final int NO_ASYNC_REG_COLUMN = 7;
    public static final int MAX_DELAY_ONLY_COLUMN = 8;
    public static final String SOURCE_CLOCK_HEADER = "Source Clock";
    public static final String DESTINATION_CLOCK_HEADER = "Destination Clock";
    public static final String CONSTRAINT_HEADER = "Constraint";
    public static final String ENDPOINTS_HEADER = "Endpoints";
    public static final String SAFE_HEADER = "Safe";
    public static final String UNSAFE_HEADER = "Unsafe/Unknown";
    public static final String NO_ASYNC_REG_HEADER = "No ASYNC_REG";
    public static final String MAX_DELAY_ONLY_HEADER = "Max Delay Datapath Only";

    public ClockDomainCrossingsModel(ConstraintModel model)
    { super(model); }

    /**
     * Column 0 reports 0 rows and every other column reports a maximum of two header lines, so
     * long headers such as "Max Delay Datapath Only" can wrap once.
     */
    @Override
    public int getMaximumRows(int column)
    { return column == 0 ? 0 : 2; }

    public int getMinimumRows(int column)
    { return -1; }
    public int getPreferredRows(int column)
    { return 2; }
    public int getPreferredWidth(int column)
    { return -1; }

    /**
     * For a PathConstraint, the result of the path's own isValid replaces the base result rather
     * than being combined with it. For example, if super returns false but the path reports true,
     * the row counts as valid. Other constraint types keep the base answer.
     */
    @Override
    protected boolean isValidConstraint(Constraint constraint)
    {
        boolean isValid = super.isValidConstraint(constraint);
        if (constraint instanceof PathConstraint)
            isValid = ((PathConstraint)constraint).isValid();
        return isValid;
    }

    /**
     * Offers two SDC command types for new rows: set_clock_groups and set_false_path.
     */
    @Override
    public ArrayList getCreatableTypes()
    {
        ArrayList typeIds = new ArrayList(2);
        typeIds.add(SdcCommand.SET_CLOCK_GROUPS);
        typeIds.add(SdcCommand.SET_FALSE_PATH);
        return typeIds;
    }

    /**
     * A non-empty description from the base class, which covers its own columns, takes priority.
     * Otherwise the column id selects a resource key, and the returned text is getResourceHtml of
     * that key. For any column outside ids 1 to 8, the key stays null.
     */
    @Override
    public String getColumnDescription(int column)
    {
        String description = super.getColumnDescription(column);
        if (Strings.isValid(description))
            return description;
        ResourceStrings resource = null;
        switch (column)
        {
            case SOURCE_CLOCK_COLUMN:
            { description = "The clock used to launch clock domain crossing path."; resource = ResourceStrings.ClockDomainCrossingsTableModel_CLOCK_USED_TO_LAUNCH_CLOCK_DOMAIN; break; }
            case DESTINATION_CLOCK_COLUMN:
            { description = "The clock used to capture clock domain crossing path."; resource = ResourceStrings.ClockDomainCrossingsTableModel_CLOCK_USED_TO_CAPTURE_CLOCK_DOMAIN; break; }
            case CONSTRAINT_COLUMN:
            { description = "The recommended constraint between the two clock domains."; resource = ResourceStrings.ClockDomainCrossingsTableModel_RECOMMENDED_CONSTRAINT_BETWEEN; break; }
            case ENDPOINTS_COLUMN:
            { description = "The number of path endpoints between the clock domains."; resource = ResourceStrings.ClockDomainCrossingsTableModel_NUMBER_OF_PATH_ENDPOINTS_BETWEEN; break; }
            case SAFE_COLUMN:
            { description = "The number of safe clock domain crossings."; resource = ResourceStrings.ClockDomainCrossingsTableModel_NUMBER_OF_SAFE_CLOCK_DOMAIN_CROSSINGS; break; }
            case UNSAFE_COLUMN:
            { description = "The ASYNC_REG property should be added to these registers."; resource = ResourceStrings.ClockDomainCrossingsTableModel_ASYNC_REG_PROPERTY_SHOULD_BE_ADDED; break; }
            case NO_ASYNC_REG_COLUMN:
            { description = "A synchronizer was not detected between the two clock domains."; resource = ResourceStrings.ClockDomainCrossingsTableModel_SYNCHRONIZER_WAS_NOT_DETECTED_BETWEEN; break; }
            case MAX_DELAY_ONLY_COLUMN:
            { description = "The clock domain crossing is already constrained with max delay data path only. Will not override."; resource = ResourceStrings.ClockDomainCrossingsTableModel_CLOCK_DOMAIN_CROSSING_ALREADY; break; }
        }
        return getResourceHtml(resource);
    }

    /**
     * Base columns are added first and onColumnsCreated runs last, after all eight definitions
     * exist. Every column here is typed as String with the final flag set to false. The
     * combinational model sets that flag true only on its editable delay columns.
     */
    @Override
    protected void initColumns()
    {
        super.initColumns();

        int column = SOURCE_CLOCK_COLUMN;
        columns.addColumn(new ColumnDefinition(column, String.class, SOURCE_CLOCK_HEADER, getColumnDescription(column), false));

        column = DESTINATION_CLOCK_COLUMN;
        columns.addColumn(new ColumnDefinition(column, String.class, DESTINATION_CLOCK_HEADER, getColumnDescription(column), false));

        column = CONSTRAINT_COLUMN;
        columns.addColumn(new ColumnDefinition(column, String.class, CONSTRAINT_HEADER, getColumnDescription(column), false));

        column = ENDPOINTS_COLUMN;
        columns.addColumn(new ColumnDefinition(column, String.class, ENDPOINTS_HEADER, getColumnDescription(column), false));

        column = SAFE_COLUMN;
        columns.addColumn(new ColumnDefinition(column, String.class, SAFE_HEADER, getColumnDescription(column), false));

        column = UNSAFE_COLUMN;
        columns.addColumn(new ColumnDefinition(column, String.class, UNSAFE_HEADER, getColumnDescription(column), false));
        
        column = NO_ASYNC_REG_COLUMN;
        columns.addColumn(new ColumnDefinition(column, String.class, NO_ASYNC_REG_HEADER, getColumnDescription(column), false));
        
        column = MAX_DELAY_ONLY_COLUMN;
        columns.addColumn(new ColumnDefinition(column, String.class, MAX_DELAY_ONLY_HEADER, getColumnDescription(column), false));
        
        super.onColumnsCreated();
    }

    /**
     * Names come from the column set, so they follow the current column order rather than the
     * fixed id constants.
     */
    @Override
    public String getColumnName(int columnIndex)
    { return columns.getColumnName(columnIndex); }
    
    /**
     * Source and destination clocks come from the path name and path description. The count and
     * status columns come from getPathEndNum, getRiseMax, getFallMin, getFallMax and getEdgeKind,
     * in column order 4 to 8. Rows that are not PathConstraints, and unknown ids, fall through to
     * the base model.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        Constraint constraint = getConstraint(rowIndex);
        if (constraint != null && constraint instanceof PathConstraint)
        {
            PathConstraint crossing = (PathConstraint)constraint;
            switch(columns.toColumnId(columnIndex))
            {
                case 0: return crossing.isDirty();
                case SOURCE_CLOCK_COLUMN: return crossing.getPathName();
                case DESTINATION_CLOCK_COLUMN: return crossing.getPathDescription();
                case CONSTRAINT_COLUMN: return crossing.getTypeAsString();
                case ENDPOINTS_COLUMN: return crossing.getPathEndNum();
                case SAFE_COLUMN: return crossing.getRiseMax();
                case UNSAFE_COLUMN: return crossing.getFallMin();
                case NO_ASYNC_REG_COLUMN: return crossing.getFallMax(); 
                case MAX_DELAY_ONLY_COLUMN: return crossing.getEdgeKind();
            }
        }
        return super.getValueAt(rowIndex, columnIndex);
    }

    /**
     * Only column id 0 is written here, and non-path rows are ignored without calling the base
     * model.
     */
    @Override
    public void setValueAt(Object value, int row, int columnIndex)
    {
        Constraint constraint = getConstraint(row);
        if (constraint != null && constraint instanceof PathConstraint)
        {
            boolean changed = false;
            // The owner state is captured before setDirty so that notifyConstraintChanged receives
            // the state the constraint had before this edit.
            CommitState state = constraint.getOwner();
            PathConstraint crossing = (PathConstraint)constraint;
            switch(columns.toColumnId(columnIndex))
            {
                case 0: changed = crossing.setDirty(value);break;
            }
            // When the flag actually changed, three steps follow in order: the cell is repainted,
            // the change is reported with the earlier state, and then listeners are told the
            // constraint was updated.
            if (changed)
            {
                fireTableCellUpdated(row, columnIndex);
                notifyConstraintChanged(constraint, state);
                notifyConstraintUpdated(constraint);
            }
        }
    }
}
