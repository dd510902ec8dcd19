/*
 * Renders string cells holding XPath expressions in their basic form, in plain font; other values,
 * and strings whose conversion is invalid, keep the base renderer's text.
 */
package ui.views.parts.cells;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;

import ui.data.coregen.XPathUtils;
import ui.utils.Strings;
import ui.utils.jide.table.editors.FormattedCellRenderer;

public class StringCellRenderer extends FormattedCellRenderer {
	
	public StringCellRenderer() {
		super();
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		
		// Deriving the font after the base call and setting it last drops any style the base
		// renderer applied.
		Font font = getFont().deriveFont(Font.PLAIN);

		if(value instanceof String && Strings.isValidString(value)) {
			String text = XPathUtils.getBasicExpression(String.valueOf(value), null, false);
			// invalid expressions keep the default text
			if(Strings.isValid(text)) setText(text);
		}
		
		setFont(font);
		return this;
	}

}
