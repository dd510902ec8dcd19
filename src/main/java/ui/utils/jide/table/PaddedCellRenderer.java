/*
 * Cell renderer that lets a delegate configure itself, then wraps the label's current border in a
 * compound border that adds 3 pixels of empty space on the left.
 */
package ui.utils.jide.table;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.table.TableCellRenderer;

import ui.utils.swing.SwingUtils;

/**
 * Delegates rendering and adds a left padding to the label's border.
 */
class PaddedCellRenderer implements TableCellRenderer {

	final TableCellRenderer delegate;
	final JLabel label;

	PaddedCellRenderer(TableCellRenderer delegate, JLabel label) {
		this.delegate = delegate;
		this.label = label;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object obj,
			boolean isSelected, boolean hasFocus, int row, int column) {
		TableCellRenderer c = delegate;
		c.getTableCellRendererComponent(table, obj, isSelected, hasFocus, row,
				column);
		Border currentBorder = label.getBorder();
		Border toAppend = SwingUtils.createEmptyBorder(0, 3, 0, 0);
		CompoundBorder newBorder = new CompoundBorder(currentBorder, toAppend);
		label.setBorder(newBorder);
		// The delegate object itself is returned, cast to Component, rather than the component its
		// call produced, so the delegate must be a Component.
		return (Component) c;
	}
}
