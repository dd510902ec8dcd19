package ui.views.timing.constraints2;

import com.jidesoft.grid.EditorContext;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.ConstrCategory;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ConstraintManager;
import ui.data.timing.sdc.FalsePathConstraint;
import ui.data.timing.sdc.FalsePathData;
import ui.data.timing.sdc.PathType;
import ui.data.timing.sdc.RiseFallMode;
import ui.data.timing.sdc.SdcCommand;
import ui.resource.PAResourceEtoH;
import ui.utils.table.ColumnDefinition;

/**
 * This class implements all of the variables contained in the
 * set false path table panels.
 */
public class SetFalsePathTableModel extends PathDelayTableModel
{
	/**
	 * These are column identifiers, not row indexes, despite their names. They must not clash with
	 * identifiers used by parent models.
	 */
	public final static int ELIMINATE_SETUP_HOLD_ROW = 8;
	public final static int APPLY_DELAY_ROW = 9;

	public SetFalsePathTableModel(ConstraintManager manager)
	{
		super(manager);
	}

	public ConstrCategory getConstraintSet()
	{
		return SdcCommand.SET_FALSE_PATH;
	}

	/**
	 * Help comes from the resource. The local text is not used.
	 */
	protected String getResetPathLabel()
	{
		String text = "(Optional) Reset the timing path before setting false path. This clears all exception-based timing constraints from the defined timing path.";
		return toHtmlDescription(PAResourceEtoH.EditSetFalsePathTableModel_OPTIONAL_RESET_TIMING_PATH_BEFORE);
	}

	/**
	 * An unknown identifier gives a null resource, so the help is an empty string.
	 */
	public static String getRowHelp(int row)
	{
		String text;
		PAResourceEtoH rs = null;
		switch (row)
		{
			case ELIMINATE_SETUP_HOLD_ROW:
				text = "(Optional) Eliminate setup/hold timing analysis for specified timing paths.";
				rs = PAResourceEtoH.EditSetFalsePathTableModel_OPTIONAL_ELIMINATE_SETUP_HOLD_TIMING;
				break;

			case APPLY_DELAY_ROW:
				text = "(Optional) Apply the delay value to the rising or falling edge of the timing path.";
				rs = PAResourceEtoH.EditSetFalsePathTableModel_OPTIONAL_APPLY_DELAY_VALUE;

				break;

			default:
				break;
		}
		return toHtmlDescription(rs);
	}

	/**
	 * These columns are added before the parent's columns, so they come first.
	 */
	protected void configureColumns(boolean createFlag)
	{
		if (createFlag)
		{
			columns.addColumn(new ColumnDefinition(ELIMINATE_SETUP_HOLD_ROW, PathType.class,
					"Setup/Hold", getRowHelp(ELIMINATE_SETUP_HOLD_ROW), true));

			columns.addColumn(new ColumnDefinition(APPLY_DELAY_ROW, RiseFallMode.class,
					"Rise/Fall", true));
		}
		super.configureColumns(createFlag);
	}

	// ------------------------------------------------------------------------
	// helper methods for getting, setting and type info

	/**
	 * Return value at the specified table cell.
	 *
	 * @param row row number in the table
	 * @param col column number in the table
	 * @return object data at the specified row and column
	 */
	public Object getValueAt(int row, int col)
	{
		// Setup/hold shows the from-edge value; rise/fall shows the path mode. Every other column
		// and type falls through to the parent.
		Constraint constraint = getConstraintAt(row);
		if (constraint != null)
		{
			if (constraint instanceof FalsePathData)
			{
				final FalsePathData falsePathData = (FalsePathData) constraint;
				switch (columns.getColumnId(col))
				{
					case ELIMINATE_SETUP_HOLD_ROW:
						return falsePathData.getFromEdge();

					case APPLY_DELAY_ROW:
						return falsePathData.getPathMode();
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
		// Constraints that are not FalsePathConstraint are ignored here, even for parent columns,
		// because the super call is inside this check.
		Constraint constraint = getConstraintAt(row);
		if (constraint != null && constraint instanceof FalsePathConstraint)
		{
			final FalsePathConstraint path = (FalsePathConstraint) constraint;
			final CommitState owner = constraint.getOwner();
			boolean dValue = false;
			boolean extracted = true;
			switch (columns.getColumnId(col))
			{
				case ELIMINATE_SETUP_HOLD_ROW:
					dValue = path.setFromEdge(aValue, true);
					break;

				case APPLY_DELAY_ROW:
					dValue = path.setPathMode(aValue, true);
					break;

				default:
					extracted = false;
					break;
			}
			if (extracted)
			{
				updateRowCells(row, col, constraint, owner, dValue);
			}
			else
			{
				super.setValueAt(aValue, row, col);
			}
		}
	}

	/**
	 * The parent copies its values first, then this class copies the edge and path mode by column
	 * identifier.
	 */
	public void applyRowValue(int row, BaseConstraint object)
	{
		super.applyRowValue(row, object);

		if (object instanceof FalsePathConstraint)
		{
			final FalsePathConstraint falsePathData = (FalsePathConstraint) object;

			setValueAt(falsePathData.getFromEdge(), row, getColumnIndex(ELIMINATE_SETUP_HOLD_ROW));
			setValueAt(falsePathData.getPathMode(), row, getColumnIndex(APPLY_DELAY_ROW));
		}
	}

	/**
	 * Use this method to select which cell editor to use.
	 * The setup/hold and rise/fall columns use a dynamic value context.
	 *
	 * @param row table row
	 * @param col table column
	 * @return an EditorContext
	 */
	public EditorContext getEditorContextAt(int row, int col)
	{
		switch (columns.getColumnId(col))
		{
			case ELIMINATE_SETUP_HOLD_ROW:
			case APPLY_DELAY_ROW:
				return EditorContext.DEFAULT_CONTEXT_DYNAMIC_VALUE;

			default:
				return super.getEditorContextAt(row, col);
		}
	}

	/**
	 * Populate the combo box on fly.
	 *
	 * @param row    row number in the table
	 * @param column column number in the table
	 * @return an array containing the column key fields
	 */
	public Object[] getPossibleValues(int row, int column)
	{
		switch (columns.getColumnId(column))
		{
			case ELIMINATE_SETUP_HOLD_ROW:
				return PathType.valuesWithoutCsl();

			case APPLY_DELAY_ROW:
				return RiseFallMode.values();

			default:
				return super.getPossibleValues(row, column);
		}
	}
}
