/*
 * Panel that edits set_system_jitter constraints, with a plain BaseCellEditor as its table view,
 * SystemJitterDialog as its edit dialog and SetSystemJitterValidator for cell input. createTable
 * delegates to createTableView, which also stores the view in the inherited table field.
 */
package ui.views.timing.constraints2;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.validation.Validator;

import ui.dlg.timing.constraint.SystemJitterDialog;
import ui.dlg.timing.constraint.CommandRouter;
import ui.resource.PAResourceEtoH;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext;

@SuppressWarnings("serial")
public class SetSystemJitterTablePanel extends ConstraintTablePanel {

	public SetSystemJitterTablePanel(TimingContext view, ConstraintTableModel model) {
		super(view, model, PAResourceEtoH.EditSetSystemJitterTablePanel_EDIT_SET_SYSTEM_JITTER_TABLE);
		String title = "Edit Set System Jitter Table";
	}

	@Override
	public boolean isEditingSuppressed() {
		return true;
	}

	@Override
	protected CommandRouter createEditDialog(ViewContext ctxt) {
		return new SystemJitterDialog(ctxt);
	}

	@Override
	protected ExtendedTable createTableView() {
		// No column here gets a dialog editor, so the base table view is used directly.
		table = new BaseCellEditor(this, getResource());
		return table;
	}

	@Override
	protected Validator createValidator() {
		return new SetSystemJitterValidator(this);
	}

	@Override
	protected SortableTable createTable() {
		return createTableView();
	}
}
