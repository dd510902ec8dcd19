/*
 * Draws the stub column as a checkbox, always passing false as isSelected so the cell paints the
 * same whether or not its row is selected.
 */
package ui.dlg.addsource;

import java.awt.Component;

import javax.swing.JTable;

import ui.views.propertyeditor.CheckBoxRenderer;

class StubCellRenderer extends CheckBoxRenderer
{
	final OutOfContextTable table;

	StubCellRenderer(OutOfContextTable outOfContextTable)
	{
		this.table = outOfContextTable;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		return super.getTableCellRendererComponent(table, value, false, hasFocus, row, column);
	}
}
