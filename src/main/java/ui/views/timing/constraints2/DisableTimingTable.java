/*
 * Table for the disable-timing panel whose one special editor serves constraint column 4: an SDC
 * object chooser dialog wrapped in a DialogCellEditor. Every other column uses BaseCellEditor's
 * editors.
 */
package ui.views.timing.constraints2;

import javax.swing.table.TableCellEditor;

import ui.frmwork.resource.HResource;
import ui.sdc.SdcObjectsDialog;

class DisableTimingTable extends BaseCellEditor {

	final DisableTimingPanel panel;

	DisableTimingTable(DisableTimingPanel panel, ConstraintTablePanel parent, HResource resource) {
		super(parent, resource);
		this.panel = panel;
	}

	@Override
	public TableCellEditor getCellEditor(int row, int column) {
		int attrId = panel.getConstraintColumn(column);
		switch (attrId) {
		case 4:
			// the chooser dialog is created once and reused
			if ( panel.editorDialog == null ) {
				panel.editorDialog = SdcObjectsDialog.disableTimingArcObjects(panel.view, panel.view.getTopLevelFrame());
				// The panel is registered as the dialog's listener once, when the dialog is
				// created.
				panel.editorDialog.setListener(panel);
			}
			return new DialogCellEditor(panel.editorDialog);
		}
		return super.getCellEditor(row, column);
	}
}
