package ui.views.timing.constraints2;

import com.jidesoft.grid.CellSpan;

import java.util.ArrayList;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.ConstrCategory;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ConstraintManager;
import ui.data.timing.sdc.SdcCommand;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.HToolTipUtils;

/**
 * This base class handles the creation and management of spanning rows.
 */
public abstract class SpanningRowTableModel extends ConstraintTableModel
{
	public SpanningRowTableModel(ConstraintManager manager)
	{
		super(manager);
	}

	/**
	 * Return a list of the row key objects. The only key is the SDC
	 * command associated with the table.
	 *
	 * @return a list of row keys
	 */
	public ArrayList getRowKeys()
	{
		ConstrCategory category = getConstraintSet();
		assert category instanceof SdcCommand;

		ArrayList keys = new ArrayList(1);

		keys.add((SdcCommand) category);
		return keys;
	}

	/**
	 * Update the master data structures for the applied row. The subclass
	 * implements this to extract the state needed to implement a kind of
	 * "apply" command.
	 *
	 * @param row  Row to apply values.
	 * @param object Other relevant data object to extract.
	 */
	public abstract void applyRowValue(int row, BaseConstraint object);

	/**
	 * The number of rows is one more than the number of constraints.
	 *
	 * @return the number of rows in this table
	 */
	public int getRowCount()
	{
		// The extra last row is the default row. With no priorities the table still has that one
		// row.
		return rowPriorities == null ? 1 : rowPriorities.size() + 1;
	}

	/**
	 * The number of constraints is one less than the number of rows.
	 *
	 * @return the number of constraints
	 */
	public int getConstraintCount()
	{
		return getRowCount() - 1;
	}

	/**
	 * This flag is true. It should always return true for this type of table model
	 *
	 * @return true always
	 */
	public boolean isCellSpanOn()
	{
		return true;
	}

	/**
	 * Return a span object if the row is the last row in the table,
	 * which spans all columns.
	 *
	 * @param row Row to check
	 * @param col Column to check
	 * @return a span object for the last row.
	 */
	public CellSpan getCellSpanAt(int row, int col)
	{
		return isRowSelectable(row) ? new CellSpan(row, 0, 1, getColumnCount()) : null;
	}

	/**
	 * Return true if the row is not the last row and the cell is editable
	 * in the parent model.
	 *
	 * @param row Row to check
	 * @param col Column to check
	 * @return true if the cell can be edited
	 */
	public boolean isCellEditable(int row, int col)
	{
		return !(isRowSelectable(row)) && super.isCellEditable(row, col);
	}

	/**
	 * @param rowIndex selected row index
	 * @return True if the row is the last (default) row.
	 */
	public boolean isRowSelectable(int rowIndex)
	{
		return (rowIndex >= 0 && rowIndex == getDefaultIndex());
	}

	/**
	 * @return the index of the last row (which is the default)
	 */
	public int getDefaultIndex()
	{
		return getRowCount() - 1;
	}

	// ------------------------------------------------------------------------
	// static multi-line description methods

	/**
	 * Wrap the resource description to the tooltip line length and turn it
	 * into an HTML string.
	 *
	 * @param rs Resource with tool tip.
	 * @return the string resource with break tags and other HTML tags
	 */
	public static String toHtmlDescription(HResource rs)
	{
		if (rs == null)
		{
			return "";
		}

		String result = rs.getDescription();
		result = Strings.insertNewLines(result, HToolTipUtils.TOOLTIP_LINE_LENGTH);
		return (result.contains("<br>") || result.contains("<BR>")) ?
				HTMLUtils.addHTMLRootTags(result) : HTMLUtils.createHTMLString(result);
	}

	/**
	 * Update the table after applying a new value in a row.
	 *
	 * @param row        table row index
	 * @param col        table column index
	 * @param constraint table's constraint
	 * @param owner      manager of the constraints
	 * @param dirty      true if the row is dirty
	 */
	protected void updateRowCells(int row, int col, Constraint constraint, CommitState owner, boolean dirty)
	{
		if (dirty)
		{
			// refresh the edited cell and the first two columns of the row
			fireTableCellUpdated(row, col);
			fireTableCellUpdated(row, 1);
			fireTableCellUpdated(row, 0);
			// apply an update status change notification
			fireConstraintStateChanged(constraint, owner);
			fireConstraintUpdated(constraint);
		}
	}
}
