/*
 * Panel that edits max time borrow constraints in a table, with MaxTimeBorrowTable as its view and
 * MaxTimeBorrowDialog2 as its edit dialog. createTable delegates to createTableView, which also
 * stores the view in the inherited table field. The panel holds the delay objects dialog that the
 * table builds lazily, and cleanup releases it before the base cleanup runs.
 */
package ui.views.timing.constraints2;

import com.jidesoft.grid.SortableTable;

import ui.sdc.SdcObjectsDialog;
import ui.dlg.timing.constraint.MaxTimeBorrowDialog2;
import ui.dlg.timing.constraint.CommandRouter;
import ui.resource.PAResourceEtoH;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext;

@SuppressWarnings("serial")
public class MaxTimeBorrowTablePanel extends ConstraintTablePanel {
	/**
	 * Created by MaxTimeBorrowTable on the first edit of its dialog column and shared by later
	 * edits. It is null before that and again after cleanup.
	 */
	SdcObjectsDialog delayObjectsDialog;

	public MaxTimeBorrowTablePanel(TimingContext view, ConstraintTableModel model) {
		super(view, model, PAResourceEtoH.EditSetMaxTimeBorrowTablePanel_EDIT_MAX_TIME_BORROW_TABLE);
		String title = "Edit Max Time Borrow Table";
		if (model instanceof BorrowTableData) {
			int column;
			BorrowTableData myModel = (BorrowTableData) model;
			column = myModel.getColumnIndex(1);
			table.getTableColumn(column).setPreferredWidth(150);

			column = myModel.getColumnIndex(2);
			table.getTableColumn(column).setPreferredWidth(150);
		}
	}

	@Override
	public boolean isEditingSuppressed() {
		return true;
	}

	@Override
	protected CommandRouter createEditDialog(ViewContext ctxt) {
		return new MaxTimeBorrowDialog2(ctxt);
	}

	@Override
	protected ExtendedTable createTableView() {
		table = new MaxTimeBorrowTable(this, this, getResource());
		return table;
	}

	@Override
	public void cleanup() {
		if (delayObjectsDialog != null) {
			delayObjectsDialog.cleanup();
			delayObjectsDialog = null;
		}
		super.cleanup();
	}

	@Override
	protected SortableTable createTable() {
		return createTableView();
	}
}
