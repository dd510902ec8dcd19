/*
 * Configures the disable-timing table panel on top of ConstraintTablePanel by supplying its table,
 * edit dialog and validator. It always suppresses editing, so the renderer shows a double-click
 * prompt on selectable rows.
 */
package ui.views.timing.constraints2;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.validation.Validator;

import ui.dlg.timing.constraint.CommandRouter;
import ui.dlg.timing.constraint.DisableTimingDialog;
import ui.resource.PAResourceEtoH;
import ui.sdc.SdcObjectsDialog;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext;

public class DisableTimingPanel extends ConstraintTablePanel {
	public DisableTimingPanel(TimingContext context, ConstraintTableModel model) {
		super(context, model, PAResourceEtoH.EditSetDisableTimingTablePanel_EDIT_SET_DISABLE_TIMING_TABLE);
	}

	@Override
	public boolean isEditingSuppressed() {
		return true;
	}

	@Override
	protected CommandRouter createEditDialog(ViewContext viewContext) {
		return new DisableTimingDialog(viewContext);
	}

	@Override
	protected ExtendedTable createTableView() {
		table = new DisableTimingTable(this, this, getResource());
		return table;
	}

	/**
	 * The object chooser is created lazily by DisableTimingTable and reused across edits. Cleanup
	 * disposes it and resets the field to null, so the next edit builds a fresh one.
	 */
	SdcObjectsDialog editorDialog;

	@Override
	protected Validator createValidator() {
		return new DisableTimingValidator(this);
	}

	@Override
	public void cleanup() {
		if ( editorDialog != null ) {
			editorDialog.cleanup();
			editorDialog = null;
		}
		super.cleanup();
	}

	@Override
	protected SortableTable createTable() {
		return createTableView();
	}
}
