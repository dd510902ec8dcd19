/*
 * Binds the group path constraint table to its helpers on top of the shared from/through/to table
 * behavior: edit dialogs come from GroupPathDialog2, cell editing from GroupPathCellEditorFactory
 * and input checks from GroupPathValidator. createTable delegates to createTableView, which also
 * stores the new table in the inherited table field.
 */
package ui.views.timing.constraints2;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.validation.Validator;

import ui.dlg.timing.constraint.EditConstraintDialog;
import ui.dlg.timing.constraint.GroupPathDialog2;
import ui.resource.PAResourceEtoH;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext;
import ui.views.timing.table.editor.FromThruToTable;

public class EditGroupPathTablePanel extends FromThruToTable {

	public EditGroupPathTablePanel(TimingContext view, ConstraintTableModel table) {
		super(view, table, PAResourceEtoH.EditGroupPathTablePanel_EDIT_GROUP_PATH_TABLE);
		String name = "Edit Group Path Table";
	}

	@Override
	protected EditConstraintDialog createEditDialog(ViewContext frame) {
		return new GroupPathDialog2(frame);
	}

	@Override
	protected ExtendedTable createTableView() {
		// Set cell editor related properties
		table = new GroupPathCellEditorFactory(this, this, getResource());
		return table;
	}

	@Override
	protected Validator createValidator() {
		return new GroupPathValidator(this);
	}
	
	@Override
	protected SortableTable createTable() {
		return createTableView();
	}

}
