/*
 * Wraps another table header renderer, keeping its look but aligning the header text to the top of
 * the cell.
 */
package ui.data.coregen.clockconfig;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

class MioHeaderRenderer implements TableCellRenderer
{
	final MioTablePagePanel owner;
	final TableCellRenderer delegate;

	MioHeaderRenderer(MioTablePagePanel _owner, TableCellRenderer _delegate) {
		owner = _owner;
		delegate = _delegate;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus,
			int row, int column)
	{
		// The delegate must return a JLabel, or this cast throws.
		JLabel label = (JLabel) (delegate.getTableCellRendererComponent(
				table, value, isSelected, hasFocus, row, column));
		label.setVerticalAlignment(SwingConstants.TOP);
		return label;
	}

}
