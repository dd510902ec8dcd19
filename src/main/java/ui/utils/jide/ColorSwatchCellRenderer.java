/*
 * Renders color table cells with a PatternColorIcon swatch in place of the default icon, keeping
 * the superclass's text and colors. A new icon is built for each cell. When the value is not a
 * Color, the icon gets no color, so only its background pattern and border are drawn.
 */
package ui.utils.jide;

import com.jidesoft.grid.ColorCellRenderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;

class ColorSwatchCellRenderer extends ColorCellRenderer
{
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
												   int row, int column)
	{
		Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if(comp instanceof JLabel)
		{
			PatternColorIcon colorIcon = new PatternColorIcon(this);
			if(value instanceof Color)
			{
				colorIcon.setColor((Color)value);
			}
			if(isColorIconVisible())
			{
				((JLabel)comp).setIcon(colorIcon);
			}
			else
			{
				((JLabel)comp).setIcon(null);
			}

			((JLabel)comp).setIconTextGap(UIManager.getInt("HLabel.iconTextGap"));

			// Clears the label text when the color value is set to be hidden, so only the swatch
			// shows.
			if(!isColorValueVisible())
			{
				((JLabel)comp).setText("");
			}
		}
		putClientProperty("AbstractComboBox.isTableCellRenderer", this);
		return this;
	}
}
