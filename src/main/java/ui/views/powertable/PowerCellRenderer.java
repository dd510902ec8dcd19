/*
 * Renders power summary cells right-aligned in black, and gives model column 2 the color at
 * palette slot 20 of PowerColors when the summary model reports that row as highlighted.
 */
package ui.views.powertable;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import ui.data.power.PowerColors;
import ui.utils.jide.table.editors.FormattedCellRenderer;

public class PowerCellRenderer extends FormattedCellRenderer {
	private PowerSummaryTableModel summaryModel;

	public PowerCellRenderer(PowerSummaryTableModel model) {
		super();
		summaryModel = model;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
												   int row, int col) {
		Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
		c.setForeground(Color.black);
		if (c instanceof JLabel) {
			((JLabel) c).setHorizontalAlignment(SwingConstants.RIGHT);

			// Both the view column and the view row are converted to model coordinates, and the
			// row is also unwrapped through any JIDE wrapper models down to summaryModel. This
			// keeps sorting or filtering from changing which row's highlight is checked.
			int tableColumn = table.convertColumnIndexToModel(col);
			int tableRow = TableModelWrapperUtils.getActualRowAt(table.getModel(), table.convertRowIndexToModel(row), summaryModel);

			if (tableColumn == 2) {
				if (summaryModel.isHighlighted(tableRow)) {
					((JLabel) c).setForeground(PowerColors.getInstance().getColor(20));
				}
			}
		}
		return this;
	}
}
