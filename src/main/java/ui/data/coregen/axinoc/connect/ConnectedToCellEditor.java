/*
 * Combo cell editor over a fixed item array that keeps its owning table and takes no action on
 * selection changes.
 */
package ui.data.coregen.axinoc.connect;

import ui.utils.jide.table.editors.ItemComboCellEditorRenderer;

class ConnectedToCellEditor extends ItemComboCellEditorRenderer {
	final NocParamTable table;

	ConnectedToCellEditor(NocParamTable table, Object[] items) {
		super(items);
		this.table = table;
	}

	/**
	 * No action is taken here, so a new selection does not end the edit.
	 */
	public void selectionChanged() {
	}
}
