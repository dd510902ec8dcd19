/*
 * Table model for set_clock_groups constraints. Column 0 shows the group name and columns 1 and 2
 * show the first and second clock names. Cells are resolved through column ids from
 * columns.toColumnId rather than by position. Only the group name can be edited. A successful edit
 * repaints the cell and then sends changed and updated notifications. Rows that are not
 * ClockGroupsListConstraint, and columns not handled here, fall back to the superclass.
 */
package ui.dlg.constraints;

import java.util.ArrayList;

import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.io.constraint.ClockGroupsListConstraint;
import ui.data.timing.io.constraint.ConstraintModel;
import ui.resource.PaResourceKeys;
import ui.utils.Strings;
import ui.utils.table.ColumnDefinition;

public class ClockGroupTableModel extends AbstractClockGroupTableModel
{
    /**
     * These are column ids, not view positions. getValueAt and setValueAt convert the index before
     * matching them.
     */
    public static final int CLOCK_1_COLUMN = 1;
    public static final int CLOCK_2_COLUMN = 2;

    public ClockGroupTableModel( final ConstraintModel model)
    {
        super( model);
    }

    @Override
    public ArrayList getCreatableTypes()
    {
        final ArrayList l = new ArrayList( 1);
        // This is the only creatable type. The base getAlternateTypes turns it into a one-element
        // list that selects which constraints become rows.
        l.add( SdcCommand.SET_CLOCK_GROUPS);

        return l;
    }

    @Override
    public String getColumnDescription( final int columnIndex)
    {
		// A valid description from the superclass wins. Only columns it leaves without one fall
		// through to the switch.
		String value = super.getColumnDescription( columnIndex);

		if ( Strings.isValid( value))
        {
		    return value;
		}

		// For any column other than the two clock columns, resourceKey stays null and
		// getResourceHtml receives null.
		PaResourceKeys resourceKey = null;

		switch ( columnIndex)
		{
			case CLOCK_1_COLUMN:
			{
				value       = "(Required) The clocks to be included in this group";
				resourceKey = PaResourceKeys.LogicallyExclusiveClockGroupsWithInteractionTableModel_REQUIRED_CLOCKS_TOBE_INCLUDED;

				break;
			}

			case CLOCK_2_COLUMN:
			{
				value       = "(Required) The clocks to be included in this group";
				resourceKey = PaResourceKeys.LogicallyExclusiveClockGroupsWithInteractionTableModel_REQUIRED_CLOCKS_TOBE_INCLUDED_IN;

				break;
			}
		}

		return getResourceHtml( resourceKey);
    }

    @Override
    protected void initColumns()
    {
        // The clock columns are appended after the base columns.
        super.initColumns();

        columns.addColumn( new ColumnDefinition( CLOCK_1_COLUMN, String.class,
                                                "Clock 1", getColumnDescription( CLOCK_1_COLUMN), false));
        columns.addColumn( new ColumnDefinition( CLOCK_2_COLUMN, String.class,
                                                "Clock 2", getColumnDescription( CLOCK_2_COLUMN), false));
    }

    @Override
    public Object getValueAt( final int rowIndex,
                              final int columnIndex)
    {
        final Constraint t = getConstraint( rowIndex);

        if ( t != null) {
            if ( t instanceof ClockGroupsListConstraint) {
                final ClockGroupsListConstraint cg = (ClockGroupsListConstraint) t;

                // Example: if columnIndex maps to id 2, the cell shows getClockNameAt(1), the
                // second clock.
                switch ( columns.toColumnId( columnIndex)) {
                    case 0:
                        return cg.getGroupName();

                    case CLOCK_1_COLUMN:
                        return cg.getClockNameAt( 0);

                    case CLOCK_2_COLUMN:
                        return cg.getClockNameAt( 1);

                    default:
                        break;
                }
            }
        }

        // Reached for a null or non-clock-group constraint and for any unhandled column id.
        return super.getValueAt( rowIndex, columnIndex);
    }

    @Override
    public void setValueAt( final Object value,
                            final int rowIndex,
                            final int columnIndex)
    {
        final Constraint t = getConstraint( rowIndex);

        if ( t != null) {
            if ( t instanceof ClockGroupsListConstraint) {
                boolean updated = false;
                // The owner is read before the edit and passed to notifyConstraintChanged
                // afterwards.
                final CommitState cs = t.getOwner();
                final ClockGroupsListConstraint cg = (ClockGroupsListConstraint) t;

                switch ( columns.toColumnId( columnIndex)) {
                    case 0:
                        // setGroupName reports whether anything changed. The clock columns have no
                        // case here, so edits to them are dropped.
                        updated = cg.setGroupName( value);
                        break;
                    default:
                        break;
                }

                if ( updated) {
                    // The cell is repainted first, then listeners hear of the change and then of
                    // the update.
                    fireTableCellUpdated( rowIndex, columnIndex);
                    notifyConstraintChanged( t, cs);
                    notifyConstraintUpdated( t);
                }
            }
        }
    }
}
