/*
 * Table cell renderer that renders exactly like IconCellRenderer but keeps a reference to the
 * ConstraintTablePanel; FloatLabelRenderer builds on it.
 */
package ui.dlg.constraints;

import java.awt.Component;

import javax.swing.JTable;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;

public class PlainCellRenderer extends IconCellRenderer {
	final ConstraintTablePanel controller;

	public PlainCellRenderer(ConstraintTablePanel tablePanel, AbstractSelectableTablePanel panel) {
		super(panel);
		controller = tablePanel;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	}
}
