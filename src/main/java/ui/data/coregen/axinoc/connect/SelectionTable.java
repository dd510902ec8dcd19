/*
 * Combo cell editor and renderer built over the given items, with its selectionChanged hook
 * overridden to do nothing.
 */
package ui.data.coregen.axinoc.connect;

import ui.utils.jide.table.editors.ItemComboCellEditorRenderer;

class SelectionTable extends ItemComboCellEditorRenderer {
	final NocParamTable owner;
	SelectionTable(NocParamTable owner, Object[] stuff) {
		super(stuff);
		this.owner = owner;
	}
	@Override
	public void selectionChanged() {
		
	}

}
