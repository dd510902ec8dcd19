/*
 * Renders numeric cells right-aligned on top of PlainCellRenderer's output. It shows positive
 * floats below 1E-4 as the text "<0.0001" instead of a formatted number.
 */
package ui.dlg.constraints;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;

public class FloatLabelRenderer extends PlainCellRenderer {
	final ConstraintTablePanel controller;

	public FloatLabelRenderer(ConstraintTablePanel tablePanel, AbstractSelectableTablePanel panel) {
		super(tablePanel, panel);
		controller = tablePanel;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (comp instanceof JLabel) {
			JLabel label = (JLabel) comp;
			// Right alignment is only applied when the base renderer returns a JLabel.
			label.setHorizontalAlignment(JLabel.RIGHT);
		}
		return comp;
	}

	@Override
	public void setValue(Object value) {
		// Only a positive Float under 1E-4 takes this branch; zero, negatives, larger values and
		// non-Float values go through normal formatting.
		if (value != null && value instanceof Float && (Float) value > 0) {
			if ((Float) value < 1E-4) {
				setText("<0.0001");
				return;
			}
		}
		// With no minimum fraction digits, a whole value such as 2.0 is shown as "2".
		getNumberFormat().setMinimumFractionDigits(0);
		super.setValue(value);
	}
}
