/*
 * Cell renderer that keeps the formatted rendering but paints every cell blue.
 */
package ui.dlg.cmdargs;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

import ui.utils.jide.table.editors.FormattedCellRenderer;

class HighlightCellRenderer extends FormattedCellRenderer {
	final ItemTable table;

	HighlightCellRenderer(ItemTable table) {
		this.table = table;
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
												   boolean isSelected, boolean hasFocus, int row, int column) {
		Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Set after the superclass call so it overrides any background the base renderer chose,
		// including the selection colour.
		comp.setBackground(Color.blue);
		return comp;
	}
}
