/*
 * Table cell renderer that draws the formatted value and adds the icon the view supplies for the
 * row's object.
 */
package ui.views.blockdesign;

import java.awt.Component;

import javax.swing.JTable;

import ui.utils.jide.table.editors.FormattedCellRenderer;

public class RsbIconCellRenderer extends FormattedCellRenderer {

	final SelectableTablePanel panel;

	protected RsbIconCellRenderer(SelectableTablePanel panel) {
		this.panel = panel;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// The view row is converted with toActualRow before the lookup, so the icon matches the
		// underlying row once the table is reordered.
		setIcon(panel.view.getIconForObject(panel.getObject(panel.table.toActualRow(row)), true));
		return this;
	}
}
