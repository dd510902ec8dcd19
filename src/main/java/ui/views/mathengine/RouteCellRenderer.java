/*
 * Renderer for the routes table's first column. For each cell it lets the formatted base renderer
 * set itself up and returns itself unchanged.
 */
package ui.views.mathengine;

import java.awt.Component;

import javax.swing.JTable;

import ui.utils.jide.table.editors.FormattedCellRenderer;

class RouteCellRenderer extends FormattedCellRenderer
{
	final MathEngineRoutesPanel myPanel;
	RouteCellRenderer(MathEngineRoutesPanel pRoutesTable)
	{
		myPanel = pRoutesTable;
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		return this;
	}
}
