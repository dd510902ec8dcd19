/*
 * Table for the external delay panel that edits the output and input port columns through port
 * chooser dialogs. Each dialog is created on first use, gets the panel as its listener and is
 * stored on the panel for reuse.
 */
package ui.views.timing.constraints2;

import javax.swing.table.TableCellEditor;

import ui.frmwork.resource.HResource;
import ui.sdc.SdcObjectsDialog;

class ExternalDelayTable extends BaseCellEditor {

	final ExternalDelayPanel panel;

	ExternalDelayTable(ExternalDelayPanel panel, ConstraintTablePanel parent, HResource resource) {
		super(parent, resource);
		this.panel = panel;
	}

	@Override
	public TableCellEditor getCellEditor(int row, int column) {
		// The identifier from getConstraintColumn is compared with ExternalDelayTableModel's COL_
		// constants; unmatched columns fall through to the base editor.
		int attrId = panel.getConstraintColumn(column);
		switch (attrId) {
		case ExternalDelayTableModel.COL_OUTPUT_PORT:
			if ( panel.outputPortChooser == null ) {
				panel.outputPortChooser = SdcObjectsDialog.outputPort(panel.view, panel.view.getTopLevelFrame());
				panel.outputPortChooser.setListener(panel);
			}
			return new DialogCellEditor(panel.outputPortChooser);
		case ExternalDelayTableModel.COL_INPUT_PORT:
			if ( panel.inputPortChooser == null ) {
				panel.inputPortChooser = SdcObjectsDialog.inputPort(panel.view, panel.view.getTopLevelFrame());
				panel.inputPortChooser.setListener(panel);
			}
			return new DialogCellEditor(panel.inputPortChooser);
		}
		return super.getCellEditor(row, column);
	}
}
