/*
 * Table cell renderer bound to a kernel table host. For each cell it lets the formatted base
 * renderer configure itself and returns itself as the painted component, so no kernel-specific
 * formatting is added.
 */
package ui.views.mathengine;

import java.awt.Component;

import javax.swing.JTable;

import ui.utils.jide.table.editors.FormattedCellRenderer;

class KernelCellRenderer extends FormattedCellRenderer
{
	final MathEngineKernelTable2	m_tableHost;	

	KernelCellRenderer(MathEngineKernelTable2 tableHost)
	{
		m_tableHost = tableHost;
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		return this;
	}
}
