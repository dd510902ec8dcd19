/*
 * Table model for set_clock_groups constraints. It adds group-name and relationship columns to the
 * from/thru/to columns, and column id 4 holds the clock names. Reads go through ClockGroupsInfo
 * and writes through SetClockGroups; each write calls the matching update method and hands its
 * commit flag to updateRowCells. Rows can be removed but not added or moved, and the relationship
 * cell offers the ExclusivityType values as a choice list.
 */
package ui.views.clockgroups;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.EditorContext;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.ClockGroupsInfo;
import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.ConstrCategory;
import ui.data.timing.sdc.ConstraintManager;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ExclusivityType;
import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.sdc.SetClockGroups;
import ui.resource.PAResourceEtoH;
import ui.utils.table.ColumnDefinition;
import ui.views.target.specifier.TargetData;
import ui.views.timing.table.editor.FromThruToTableModel;

public class ClockGroupsTableModel extends FromThruToTableModel
{
	/**
	 * These are column ids, not displayed positions; getColumnIndex and columns.getColumnId map
	 * between an id and its view index.
	 */
	public final static int COLUMN_GROUP_NAME = 7;

	public final static int COLUMN_RELATIONSHIP = 8;
	
	public ClockGroupsTableModel(ConstraintManager aConstraintManager)
	{
		super(aConstraintManager);
	}

	@Override
	public ConstrCategory getConstraintSet()
	{
		return SdcCommand.SET_CLOCK_GROUPS;
	}

	@Override
	public void applyRowValue(int aRowIndex, BaseConstraint aConstraint)
	{
		// Other constraint types are ignored. Copying each value through setValueAt sends it down
		// the same update-and-commit path as a user edit.
		if (aConstraint instanceof SetClockGroups)
		{
			SetClockGroups csg = (SetClockGroups) aConstraint;
			setValueAt(csg.getGroupName(), aRowIndex,
				getColumnIndex(COLUMN_GROUP_NAME));
			// Column id 4 holds the clock list; getValueAt and setValueAt treat the same id as the
			// clock names.
			setValueAt(csg.getClockNames(), aRowIndex,
				getColumnIndex(4));
			setValueAt(csg.getExclusivity(), aRowIndex,
				getColumnIndex(COLUMN_RELATIONSHIP));
		}
	}

	@Override
	protected boolean isAddEnabled()
	{
		return false;
	}

	@Override
	protected boolean isRemoveEnabled()
	{
		return true;
	}

	@Override
	protected boolean isMoveEnabled()
	{
		return false;
	}

	@Override
	protected String getThroughHeader()
	{
		// The padding spaces are part of the header text and widen the rendered header.
		return "                Clock Groups             ";
	}

	@Override
	protected String getThroughDescription()
	{
		String result = "(Optional) The list of clocks to be included in the "
			+ "clock group. Each group of clocks is exclusive with or "
			+ "asynchronous with the clocks specified in all other groups. If"
			+ " only one group of clocks is specified, that group is exclusive"
			+ " with or asynchronous to all other clocks in the design.";
		// The text shown is built from the resource entry through toHtmlDescription.
		return toHtmlDescription(PAResourceEtoH.
			EditSetClockGroupsTableModel_OPTIONAL_LIST_OF_CLOCKS_TOBE);
	}

	public static String getColumnDescription(int aColIndex)
	{
		String result;
		PAResourceEtoH resource = null;

		// Only the group-name and relationship ids set a resource. For any other id the resource
		// stays null, and that null is what toHtmlDescription receives.
		switch (aColIndex)
		{
			case COLUMN_GROUP_NAME:
				result =
					"(Optional) Name of the clock group to be created. A name "
						+ "will be automatically assigned if one is not "
						+ "specified.";
				resource = PAResourceEtoH.
					EditSetClockGroupsTableModel_OPTIONAL_NAME_OF_CLOCK_GROUP;
				break;

			case COLUMN_RELATIONSHIP:
				result =
					"(Optional) The specified clocks are "
						+ "logically exclusive, physically exclusive"
						+ " (cannot exist in the design at the same time), or "
						+ "asynchronous to one another.";
				resource = PAResourceEtoH.
					EditSetClockGroupsTableModel_OPTIONAL_SPECIFIED_CLOCKS_ARE;
				break;
		}

		return toHtmlDescription(resource);
	}

	@Override
	protected void configureColumns(boolean anUncertainty)
	{
		// The flag picks one of two column sets. True adds only the editable group-name column;
		// false adds the relationship column followed by the base class's constraint columns.
		if (anUncertainty)
		{
			columns.addColumn(new ColumnDefinition(COLUMN_GROUP_NAME, String.class,
				"Group Name", getColumnDescription(COLUMN_GROUP_NAME), true));
		}
		else
		{
			columns.addColumn(new ColumnDefinition(COLUMN_RELATIONSHIP,
				ExclusivityType.class, "Clock Group Relationship",
				getColumnDescription(COLUMN_RELATIONSHIP), true));
			super.addConstraintColumns();
		}
	}

	@Override
	public Object getValueAt(int aRowIndex, int aColIndex)
	{
		Constraint data;
		Object result = null;

		data = getConstraintAt(aRowIndex);

		// Missing rows, or rows that are not ClockGroupsInfo, fall back to the base model for
		// every column.
		if (data != null && data instanceof ClockGroupsInfo)
		{
			ClockGroupsInfo cgi = (ClockGroupsInfo) data;
			int colId;

			// The switch is on the column id rather than the view index, so a reordered column
			// still maps to the right field.
			switch (colId = columns.getColumnId(aColIndex))
			{
				case COLUMN_GROUP_NAME:
					result = cgi.getGroupName();
					break;

				case COLUMN_RELATIONSHIP:
					result = cgi.getExclusivity();
					break;

				case 4:
					result = cgi.getClockNames();
					break;

				default:
					result = super.getValueAt(aRowIndex, aColIndex);
			}
		}
		else
		{
			result = super.getValueAt(aRowIndex, aColIndex);
		}

		return result;
	}

	@Override
	public void setValueAt(Object aValue, int aRowIndex, int aColIndex)
	{
		Constraint cmd = getConstraintAt(aRowIndex);

		if (cmd != null && cmd instanceof SetClockGroups)
		{
			CommitState old = null;
			boolean mustCommit = false;
			int colId;
			SetClockGroups cgi = (SetClockGroups) cmd;

			// The row's commit state is captured before the update, so updateRowCells receives the
			// state from before the change.
			old = cmd.getOwner();

			switch (colId = columns.getColumnId(aColIndex))
			{
				case COLUMN_GROUP_NAME:
					mustCommit = cgi.updateGroupName(aValue, true);
					break;

				case COLUMN_RELATIONSHIP:
					mustCommit = cgi.updateExclusivity(aValue, true);
					break;

				case 4:
					// A target array is turned into strings through each target's toString. For
					// example, targets "clk_a" and "clk_b" become {"clk_a", "clk_b"}, and an
					// invalid target becomes "".
					if (aValue instanceof TargetData[])
					{
						TargetData[] tdList = (TargetData[]) aValue;
						String[] names = new String[tdList.length];

						for (int j = 0; j < tdList.length; ++j)
						{
							names[j] = tdList[j].toString();
						}

						mustCommit = cgi.updateClockNames(names, true);
					}
					else
					{
						// Any other value is passed unchanged to updateClockNames.
						mustCommit = cgi.updateClockNames(aValue, true);
					}
					break;
			}

			// This runs for every column id. For ids the switch does not handle, mustCommit stays
			// false.
			updateRowCells(aRowIndex, aColIndex, cmd, old, mustCommit);
		}
	}

	@Override
	public ConverterContext getConverterContextAt(int aRowIndex, int aColIndex)
	{
		// The through column uses the clock-group context, so its cells are converted by the
		// clock-group converter rather than with the base context.
		if (isThroughColumn(aColIndex))
		{
			return ClockGroupTarget.CONVERTER_CONTEXT;
		}
		else
		{
			return super.getConverterContextAt(aRowIndex, aColIndex);
		}
	}

	@Override
	public EditorContext getEditorContextAt(int aRowIndex, int aColIndex)
	{
		int colId = columns.getColumnId(aColIndex);
		EditorContext result = null;

		switch (colId)
		{
			case COLUMN_RELATIONSHIP:
				// The relationship column gets a dynamic-value editor context; getPossibleValues
				// supplies its choices.
				result = EditorContext.DEFAULT_CONTEXT_DYNAMIC_VALUE;
				break;

			default:
				result = super.getEditorContextAt(aRowIndex, aColIndex);
		}

		return result;
	}

	@Override
	public Object[] getPossibleValues(int aRowIndex, int aColIndex)
	{
		int colId = columns.getColumnId(aColIndex);
		Object[] result = null;

		switch (colId)
		{
			case COLUMN_RELATIONSHIP:
				// Every ExclusivityType constant is offered, in declaration order.
				result = ExclusivityType.values();
				break;

			default:
				result = super.getPossibleValues(aRowIndex, aColIndex);
		}

		return result;
	}
}
