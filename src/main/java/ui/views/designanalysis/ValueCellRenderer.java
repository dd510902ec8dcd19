package ui.views.designanalysis;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;

/**
 * Cell renderer for a report value cell without paths.
 * 
 *
 */
class ValueCellRenderer extends IconCellRenderer {
	final PathReportPanel panel;

	/**
	 * Constructor.
	 *
	 * @param panel table panel
	 * @param owner selectable table panel passed to the base renderer
	 */
	public ValueCellRenderer(PathReportPanel panel, AbstractSelectableTablePanel owner) {
		super(owner);
		this.panel = panel;
	}

	/**
	 * @see ui.dlg.common.selectablepanel.IconCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// The base call configures colours and icon; the text is then overwritten with the cell's
		// string.
		Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		
		if (value instanceof CellValue) {
			String s = ((CellValue) value).getValue();
			setText(s);
			try {
				// Only numbers are right aligned: an unparsable value keeps the base alignment,
				// and a null value throws NullPointerException here, which the catch does not
				// handle.
				Float.parseFloat(s);
				setHorizontalAlignment(SwingUtilities.RIGHT);
			} catch (NumberFormatException e) {}
		}
		
		return c;
	}
}
