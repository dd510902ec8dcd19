/*
 * Renders a table cell with the icon of the net in that row, and shortens the cell text to fit the
 * cell. The base IconCellRenderer fills in the text and colours first, then this renderer swaps
 * the icon and may shorten the text. It only does this while the controller's actual model is a
 * NetConstraintTableModel; otherwise the base rendering is returned unchanged.
 */
package ui.dlg.constraints;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import ui.data.Selectable;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.utils.jide.table.HTableUtils;

public class AbbreviatedTextRenderer extends IconCellRenderer {
	final ConstraintTablePanel controller;

	public AbbreviatedTextRenderer(ConstraintTablePanel tablePanel, AbstractSelectableTablePanel panel) {
		super(panel);
		controller = tablePanel;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// The base call must come first so it sets the full text and selection colours, which the
		// lines below then adjust.
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		TableModel tm = controller.getActualTableModel();
		if (tm != null && tm instanceof NetConstraintTableModel) {
			Selectable sel = ((NetConstraintTableModel) tm).getNetAt(row);
			setIcon(controller.view.getIconForObject(sel, true));
			// Reserves 30 pixels on the left of the cell rectangle, so the text is shortened to
			// fit beside the icon.
			int margin = 30;
			Insets insets = new Insets(0, margin, 0, 0);
			String text = value.toString();
			String newText = HTableUtils.getAbbreviatedString(table, text, table.getCellRect(row, column, false),
					insets, m_elideStyle);
			// The renderer's value is replaced only when abbreviation actually shortened the text,
			// using the inherited elide style.
			if (!newText.equals(text)) {
				setValue(newText);
			}
		}
		return this;
	}
}
