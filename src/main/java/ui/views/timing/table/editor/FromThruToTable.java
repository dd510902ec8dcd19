/*
 * Sets up the from/through/to constraint panel so that one ThroughPointTable serves as both its
 * table view and its sortable table. It makes column mapping available to that table and releases
 * the table's editors before the base cleanup.
 */
package ui.views.timing.table.editor;

import com.jidesoft.grid.SortableTable;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;
import ui.views.timing.constraints2.ConstraintTableModel;
import ui.views.timing.constraints2.ConstraintTablePanel;
import ui.views.timing.constraints2.TimingContext;

/**
 * Constraint table panel for from/through/to constraints; its table view is a ThroughPointTable.
 */
public class FromThruToTable extends ConstraintTablePanel
{
	public FromThruToTable(TimingContext aContext, ConstraintTableModel aModel, HResource aResource)
	{
		super(aContext, aModel, aResource);
	}

	@Override
	protected ExtendedTable createTableView()
	{
		// Stored in the inherited table field so that cleanup can reach the editors later.
		table = new ThroughPointTable(this, getResource());
		return table;
	}

	/**
	 * The sortable table is the table view itself.
	 */
	@Override
	protected SortableTable createTable()
	{
		return createTableView();
	}

	/**
	 * Public so that the table view, in another package, can map its columns.
	 */
	@Override
	public int getConstraintColumn(int viewColumn)
	{
		return super.getConstraintColumn(viewColumn);
	}

	/**
	 * Releases the start, through and end editors of the table view.
	 */
	public void cleanup()
	{
		// Checked because table is an inherited field that may hold another view or none.
		if (table instanceof ThroughPointTable)
		{
			((ThroughPointTable) table).cleanup();
		}
		super.cleanup();
	}
}
