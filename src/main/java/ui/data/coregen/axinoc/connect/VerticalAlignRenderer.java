package ui.data.coregen.axinoc.connect;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Wraps another header renderer and sets its label to top vertical alignment, so short headers
 * line up with the two-line bandwidth headers.
 */
class VerticalAlignRenderer implements TableCellRenderer {

	final TableCellRenderer delegate;
	final NocQosTreePanel panel;

	VerticalAlignRenderer(NocQosTreePanel panel, TableCellRenderer delegate) {
		this.panel = panel;
		this.delegate = delegate;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		
		// The cast requires the delegate to return a JLabel; any other component type would fail
		// here.
		JLabel label = (JLabel) delegate.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		label.setVerticalAlignment(JLabel.TOP);
		return label;
	}

}
