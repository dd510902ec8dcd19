/*
 * Renders cells through the inherited formatted renderer, then right-aligns the text whenever the
 * produced component is a label.
 */
package ui.views.utilization;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import ui.utils.jide.table.editors.FormattedCellRenderer;

public class AlignedCellRenderer extends FormattedCellRenderer {
	
	/**
	 * Protected, so only subclasses or classes in this package can create the renderer.
	 */
	protected AlignedCellRenderer() {
	}
	
	@Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean b1, boolean b2,
			int row, int column) {
		Component comp = super.getTableCellRendererComponent(table, value, b1, b2, row, column);
		if(comp instanceof JLabel) {
			JLabel label = (JLabel)comp;
			label.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return this;
	}
}
