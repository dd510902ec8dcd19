/*
 * Table cell renderer that lets the IconCellRenderer base configure the cell, then shows an HTime
 * value's toString text right-aligned and an empty cell for null.
 */
package ui.utils.swing.renderer;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.utils.HTime;

public class TimeColumnRenderer extends IconCellRenderer {

	// ========================================================
	// Constructors

	public TimeColumnRenderer(AbstractSelectableTablePanel owner) {
		super(owner);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		this.setHorizontalAlignment(SwingConstants.RIGHT);
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (value == null) {
			this.setText("");
		} else {
			// Any non-null value must be an HTime; other types throw ClassCastException.
			this.setText(((HTime)value).toString());
		}
		return this;
	}

}
