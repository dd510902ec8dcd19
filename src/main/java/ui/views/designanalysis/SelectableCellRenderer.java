/*
 * Cell renderer that passes every cell value unchanged to IconCellRenderer. It keeps the owning
 * design analysis panel in owner and gives the selectable table to the superclass.
 */
package ui.views.designanalysis;

import java.awt.Component;

import javax.swing.JTable;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;

public class SelectableCellRenderer extends IconCellRenderer {

	final AbstractDesignAnalysisPanel2 owner;

	public SelectableCellRenderer(AbstractDesignAnalysisPanel2 panel, AbstractSelectableTablePanel table) {
		
		super(table);
		this.owner = panel;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

		Object obj = value;

		// The value is not changed, so the output is the same as IconCellRenderer's for these
		// arguments.
		return super.getTableCellRendererComponent(table, obj, isSelected, hasFocus, row, column);
	}
}
