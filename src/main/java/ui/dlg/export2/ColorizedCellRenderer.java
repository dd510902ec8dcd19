/*
 * Right-aligns table cells, pads integer text to a width of four and draws values above 100 in
 * red, and all others in the table's foreground. Text that does not parse as an integer is shown
 * unchanged and stays red.
 */
package ui.dlg.export2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class ColorizedCellRenderer extends DefaultTableCellRenderer
{
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		// Passes false for hasFocus, so a focused cell gets no focus border.
		super.getTableCellRendererComponent(table, value, isSelected, false, row, column);
		String s = value.toString();
		Color color = Color.red;
		try
		{
			Integer i = Integer.valueOf(s);
			// For example "57" shows as "  57" in normal colour, while "150" shows in red.
			if( i.intValue() <= 100 )
				color = table.getForeground();
			super.setValue(String.format("%4d", i));
		}
		catch(NumberFormatException e)
		{
			super.setValue(value);
		}
		setForeground(color);
		setHorizontalAlignment(SwingConstants.RIGHT);

		return this;
	}
}
