/*
 * Table view for the max time borrow panel that gives one model column a dialog-backed editor. The
 * dialog is stored on the parent panel, so it is built once, reused for every edit of that column,
 * and released by the panel's cleanup.
 */
package ui.views.timing.constraints2;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableCellEditor;

import ui.sdc.SdcObjectsDialog;
import ui.dlg.find.ObjectType;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;

class MaxTimeBorrowTable extends BaseCellEditor {
	final MaxTimeBorrowTablePanel parentPanel;

	MaxTimeBorrowTable(final MaxTimeBorrowTablePanel parentPanel, final ConstraintTablePanel tablePanel, final HResource resources) {
		super(tablePanel, resources);
		this.parentPanel = parentPanel;
	}

	@Override
	public TableCellEditor getCellEditor(int row, int column) {
		// The view index is first mapped to the panel's model column. Only model column 1 gets the
		// dialog editor, and every other column uses the base editor.
		int modelColumn = parentPanel.getConstraintColumn(column);
		switch (modelColumn) {
		case 1:
			if (parentPanel.delayObjectsDialog == null) {
				List<ObjectType> delayObjs = new ArrayList<ObjectType>();
				delayObjs.add(ObjectType.CLOCK);
				delayObjs.add(ObjectType.TIMING_CELL);
				parentPanel.delayObjectsDialog = new SdcObjectsDialog(parentPanel.view, delayObjs, ObjectType.CLOCK, false,
						"Specify Delay Objects", parentPanel.view.getTopLevelFrame(),
						PAResourceEtoH.EditSetMaxTimeBorrowTablePanel_SPECIFY_LIST_OF_OBJECTS,
						"Specify the list of objects to which the delay value will be assigned",
						PAResourceEtoH.EditSetMaxTimeBorrowTablePanel_SPECIFY_LIST_OF_OBJECTS, true);
				// Registering the panel as listener sends the dialog's selection back to the
				// panel.
				parentPanel.delayObjectsDialog.setListener(parentPanel);
			}
			return new DialogCellEditor(parentPanel.delayObjectsDialog);
		}

		return super.getCellEditor(row, column);
	}
}
