/*
 * Turns Date values into a string in the default locale's short date-and-time form and hands that
 * string to FormattedCellRenderer; other values are passed through unchanged.
 */
package ui.utils.jide.table.editors;

import java.awt.Component;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JTable;

/**
 * Converts a Date column to the locale representation of that date.
 */
public class DateCellRenderer extends FormattedCellRenderer {

	/**
	 * Static and built when the class loads, so every instance shares it and a later change of the
	 * default locale is not picked up.
	 */
	private static DateFormat s_dateFormat = DateFormat.getDateTimeInstance(
		    DateFormat.SHORT,
		    DateFormat.SHORT);	
		
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		if (value instanceof Date) {
		    Date date = (Date) value;
		    String dateString = s_dateFormat.format(date);
		    return super.getTableCellRendererComponent(table, dateString, isSelected, hasFocus, row, column);			
		} else {
		    return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}
	}

}
