/*
 * Draws a colour swatch in a cell whose row holds a Net, using the confidence colour the
 * controller's power model reports for that net. The swatch sits to the left of the cell text. A
 * lighter copy of the swatch is used when the label is disabled, which
 * NetConstraintTable.prepareRenderer does for unchecked rows.
 */
package ui.dlg.constraints;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;

import ui.data.Selectable;
import ui.data.netlist.Net;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.icon.ColorIcon;
import ui.icon.HIcon;
import ui.utils.swing.color.HColorUtils;

public class ColorSwatchRenderer extends IconCellRenderer {
	final ConstraintTablePanel controller;

	public ColorSwatchRenderer(ConstraintTablePanel tablePanel, AbstractSelectableTablePanel panel) {
		super(panel);
		controller = tablePanel;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		Selectable sel = controller.getSelectableAt(row);
		if (sel instanceof Net) {
			Color color = controller.powerModel.getConfidenceColor((Net) sel);
			// With no colour, or a row that is not a Net, the icon set by the base renderer is
			// kept.
			if (color != null) {
				// The swatch is wider and flatter than a standard small icon: with a small size of
				// 16 it is 24 by 14 pixels.
				int width = HIcon.getSmallSize() + 8;
				int height = HIcon.getSmallSize() - 2;
				ColorIcon icon = new ColorIcon(color, width, height, 1);
				icon.setBorderColor(Color.gray);
				setIcon(icon);
				// The disabled swatch uses a lighter shade and a lighter border, so unchecked rows
				// look greyed out.
				ColorIcon disableIcon = new ColorIcon(HColorUtils.lighter(color, 125), width, height, 1);
				disableIcon.setBorderColor(Color.LIGHT_GRAY);
				setDisabledIcon(disableIcon);
				setHorizontalTextPosition(SwingConstants.RIGHT);
				setHorizontalAlignment(SwingConstants.LEFT);
			}
		}
		return this;
	}
}
