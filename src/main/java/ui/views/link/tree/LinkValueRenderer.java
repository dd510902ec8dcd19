/*
 * Button renderer for link value columns: a null cell value is drawn as the owner panel's
 * selection label with the same selection state, and any other value as the normal button.
 */
package ui.views.link.tree;

import java.awt.Component;

import javax.swing.JTable;

import ui.views.propertyeditor.ButtonCellRenderer;

/**
 * A button renderer which returns a selection label if the value is null.
 */
class LinkValueRenderer extends ButtonCellRenderer {

	final LinkTreeTable table;
	
	LinkValueRenderer(LinkTreeTable table) {
		super();
		this.table = table;
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row,
			int column) {
		if (value == null) {
			return this.table.owner.createSelectionLabel(table, isSelected);
		}
		
		return super.getTableCellRendererComponent(table, value, isSelected,
				hasFocus, row, column);
	}
}
