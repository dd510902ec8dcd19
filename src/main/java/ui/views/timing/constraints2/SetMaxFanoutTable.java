/*
 * Table view for the max fanout panel that edits the ports column through a shared
 * SdcObjectsDialog. createTableColumnCellEditor builds that dialog once through the panel's
 * createPortsDialog and keeps it on the panel. getTextComponentForEditorComponent exposes the
 * dialog's text field, so the table can treat the dialog like a text editor.
 */
package ui.views.timing.constraints2;

import java.awt.Component;

import javax.swing.table.TableCellEditor;
import javax.swing.text.JTextComponent;

import ui.sdc.SdcObjectsDialog;
import ui.frmwork.resource.HResource;

class SetMaxFanoutTable extends BaseCellEditor {
	final SetMaxFanoutTablePanel parentPanel;

	SetMaxFanoutTable(final SetMaxFanoutTablePanel parentPanel, final ConstraintTablePanel tablePanel, final HResource resources) {
		super(tablePanel, resources);
		this.parentPanel = parentPanel;
	}

	@Override
	public JTextComponent getTextComponentForEditorComponent(Component editor) {
		if (editor instanceof SdcObjectsDialog) {
			return ((SdcObjectsDialog) editor).getTextField();
		}
		return super.getTextComponentForEditorComponent(editor);
	}

	@Override
	public TableCellEditor createTableColumnCellEditor(int column) {
		int modelColumn = parentPanel.getConstraintColumn(column);
		switch (modelColumn) {
		// Only the ports model column gets the dialog editor; other columns use the base editor.
		case SetMaxFanoutTableModel.PORTS_COLUMN:
			if (parentPanel.portsDialog == null) {
				parentPanel.portsDialog = SetMaxFanoutTablePanel.createPortsDialog(parentPanel.view, parentPanel.view.getTopLevelFrame(), parentPanel);
			}
			return new DialogCellEditor(parentPanel.portsDialog);
		}
		return super.createTableColumnCellEditor(column);
	}
}
