/*
 * Renders histogram table cells with IconCellRenderer, treating only the name column as an icon
 * column. For name cells it fetches the row's Selectable from the parent panel's inner model and
 * sets the icon that the panel's view gives for it.
 */
package ui.views.axis;

import java.awt.Component;

import javax.swing.JTable;

import ui.data.Selectable;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;

class HistogramCellRenderer extends IconCellRenderer {
	final HistogramTable table;
	
	HistogramCellRenderer(HistogramTable table, AbstractSelectableTablePanel panel) {
		super(panel);
		this.table = table;
	}
	
	@Override
	protected boolean isIconColumn(int column) {
		return (column == HistogramTableModel.COL_NAME);
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (column == HistogramTableModel.COL_NAME) {
			Selectable sel = m_parent.getObjectFromInnerModel(row);
			setIcon(this.table.panel.view.getIconForObject(sel, true));
		}
		return this;
	}
}
