/*
 * Table panel for editing set_clock_groups constraints. It builds a ClockGroupsTable as its view,
 * a ClockGroupsValidator bound to itself, and a ClockGroupsDialog as its edit dialog. createTable
 * delegates to createTableView, so each call builds a new ClockGroupsTable and stores it in the
 * table field.
 */
package ui.views.clockgroups;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.validation.Validator;

import ui.dlg.timing.constraint.ClockGroupsDialog;
import ui.dlg.timing.constraint.CommandRouter;
import ui.resource.PAResourceEtoH;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext;
import ui.views.timing.constraints2.ConstraintTableModel;
import ui.views.timing.constraints2.TimingContext;
import ui.views.timing.table.editor.FromThruToTable;

public class EditClockGroupsPanel extends FromThruToTable
{
	public EditClockGroupsPanel(TimingContext aContext, ConstraintTableModel aModel)
	{
		super(aContext, aModel, PAResourceEtoH.EditSetClockGroupsTablePanel_EDIT_SET_CLOCK_GROUPS_TABLE);
		String title = "Edit Set Clock Groups Table";
	}
	
	@Override
	protected CommandRouter createEditDialog(ViewContext context)
	{
		return new ClockGroupsDialog(context);
	}

	@Override
	protected ExtendedTable createTableView()
	{
		// The view is stored in the inherited table field before it is returned, so code that
		// reads that field sees the newest view.
		table = new ClockGroupsTable(this, getResource());
		return table;
	}

	@Override
	protected Validator createValidator()
	{
		return new ClockGroupsValidator(this);
	}

	@Override
	protected SortableTable createTable()
	{
		return createTableView();
	}
}
