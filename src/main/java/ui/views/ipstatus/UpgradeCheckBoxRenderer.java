package ui.views.ipstatus;

import com.jidesoft.grid.BooleanCheckBoxCellRenderer;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Renderer for checkboxes in upgrade column
 */
class UpgradeCheckBoxRenderer extends BooleanCheckBoxCellRenderer {
	
	UpgradeCheckBoxRenderer(IPStatusTreeTable o) {
	    treeTable = o;
	}
	
	/**
	 * Disable check box if cell not editable.
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean isFocused, int row, int col) {
		// Enabled state must be set before the base call builds the component, so that
		// non-editable rows show a disabled box.
		setEnabled(treeTable.isCellEditable(row, col));
		return super.getTableCellRendererComponent(table, value, isSelected, isFocused, row, col);
	}
	final IPStatusTreeTable treeTable;
}
