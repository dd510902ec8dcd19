package ui.data.coregen.gensettings;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * This class defines the renderer for all the headers of the generic settings
 * tree table columns
 */
class HeaderRenderer implements TableCellRenderer {

	/* The actual default cell renderer for the header */
	final TableCellRenderer delegate;

	/* The generic settings tree panel */
	final GenSettingTreePanel panel;

	/**
	 * Constructs a new header renderer using a specified default cell renderer.
	 * 
	 * @param panel
	 *            the generic settings tree panel.
	 * @param delegate
	 *            the actual default cell renderer for the header.
	 */
	HeaderRenderer(GenSettingTreePanel panel, TableCellRenderer delegate) {
		this.panel = panel;
		this.delegate = delegate;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax
	 * .swing.JTable, java.lang.Object,
	 * boolean, boolean, int, int)
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {

		// The cast assumes the delegate header renderer returns a JLabel, which holds for the
		// default Swing header renderer.
		JLabel label = (JLabel) delegate.getTableCellRendererComponent(table,
				value, isSelected, hasFocus, row, column);
		// Top alignment keeps header text aligned when headers have different heights.
		label.setVerticalAlignment(SwingConstants.TOP);

		return label;
	}
}
