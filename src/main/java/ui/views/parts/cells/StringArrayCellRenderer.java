/*
 * Renders String[] cell values as one line joined with "; ", in plain font; any other value keeps
 * the text the base renderer set.
 */
package ui.views.parts.cells;

import java.awt.Component;
import java.awt.Font;
import java.util.Arrays;

import javax.swing.JTable;

import ui.utils.Strings;
import ui.utils.jide.table.editors.FormattedCellRenderer;

public class StringArrayCellRenderer extends FormattedCellRenderer {

	public StringArrayCellRenderer() {}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		
		// The plain font is derived after the base call and applied last, so any bold or italic
		// style the base renderer set is dropped.
		Font font = getFont().deriveFont(Font.PLAIN);

		if(value != null) {
			if(value instanceof String[]) {
				String[] strings = (String[]) value;
				setText(Strings.join(Arrays.asList(strings), "; "));
			}
		}
		
		setFont(font);
		return this;
	}

}
