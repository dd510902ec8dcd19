/*
 * Combo editor-renderer built on a new JIDE StyledTableCellRenderer; beyond that, it only holds
 * the owning model.
 */
package ui.dlg.coregen.icon;

import com.jidesoft.grid.StyledTableCellRenderer;

import ui.utils.jide.table.editors.ComboCellEditorRenderer;

public class StyledCellRenderer extends ComboCellEditorRenderer {
	final IconEditorModel owner;

	public StyledCellRenderer(IconEditorModel owner) {
		super(new StyledTableCellRenderer());
		this.owner = owner;
	}

}
