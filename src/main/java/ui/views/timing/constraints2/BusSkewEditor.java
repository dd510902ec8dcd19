/*
 * Table panel for bus-skew constraints, built on the from/through/to table base. It supplies a
 * GroupPathTable view with start, through and end choosers, a GroupPathValidator2 for cell checks,
 * and a SetBusSkewDialog as the edit dialog. createTable delegates to createTableView, so the
 * inherited table field and the returned table are the same object.
 */
package ui.views.timing.constraints2;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.validation.Validator;

import ui.dlg.timing.constraint.EditConstraintDialog;
import ui.dlg.timing.constraint.SetBusSkewDialog;
import ui.resource.PAResourceEtoH;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext;
import ui.views.timing.table.editor.FromThruToTable;

@SuppressWarnings("serial")
public class BusSkewEditor extends FromThruToTable {

	public BusSkewEditor(TimingContext x, ConstraintTableModel model) {
		super(x, model, PAResourceEtoH.EditSetBusSkewTablePanel_EDIT_GROUP_PATH_TABLE);
		String title = "Edit Group Path Table";
	}

	@Override
	protected EditConstraintDialog createEditDialog(ViewContext x) {
		return new SetBusSkewDialog(x);
	}

	@Override
	protected ExtendedTable createTableView() {
		table = new GroupPathTable(this, this, getResource());
		return table;
	}

	@Override
	protected Validator createValidator() {
		return new GroupPathValidator2(this);
	}

	@Override
	protected SortableTable createTable() {
		return createTableView();
	}
}
