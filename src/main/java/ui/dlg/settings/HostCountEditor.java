/*
 * Spinner renderer and editor for the count column. Each row shows its own HostEntry spinner
 * model, so spinner edits change the host's count directly, and applyValue has nothing left to do.
 * A count can be edited only while its host is enabled, and a cell renders as selected whenever
 * its row is selected in the table.
 */
package ui.dlg.settings;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SpinnerNumberModel;

import ui.utils.swing.celleditor.SpinnerCellEditor2;

/**
 * Spinner cell editor for the host count column.
 */
class HostCountEditor extends SpinnerCellEditor2 {

	final ManualConfigPage owner;
	
	HostCountEditor(ManualConfigPage owner ) {
		this.owner = owner;
	}
	
	@Override
	protected SpinnerNumberModel getSpinnerModelAt(int row, int column) {
		return ((HostEntry)owner.hostModel.hosts.get(owner.hostTable.convertToModelRow(row))).spinnerModel;
	}

	@Override
	protected void applyValue(Integer value, int row, int column) {
		// do nothing
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// The selection state comes from the table's selection model rather than from the argument
		// passed in.
		return super.getTableCellRendererComponent(table, value, table.getSelectionModel().isSelectedIndex(row) ? true : false, hasFocus, row, column);
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		// The editor is always drawn as selected.
		return super.getTableCellEditorComponent(table, value, true, row, column);
	}
	
	@Override
	protected boolean isEditableAt(int row, int column) {
		return ((HostEntry)owner.hostModel.hosts.get(owner.hostTable.convertToModelRow(row))).enabled;
	}
}
