/*
 * Combo editor for the protocol column; picking an item commits the edit at once through the
 * owning panel.
 */
package ui.data.coregen.axinoc.connect;

import ui.utils.jide.table.editors.ItemComboCellEditorRenderer;

class ProtocolCellEditor extends ItemComboCellEditorRenderer {
	final NocParamTable table;

	ProtocolCellEditor(NocParamTable table, Object[] items) {
		super(items);
		this.table = table;
	}

	public void selectionChanged() {
		this.table.panel.stopCellEditing2();
	}
}
