/*
 * Draws its icon flush right and the normal label in the remaining width, which shrinks the bounds
 * while the superclass paints.
 */
package ui.views.propertyeditor;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.table.DefaultTableCellRenderer;

class IconCellRendererBase extends DefaultTableCellRenderer {
	@Override
	protected void paintComponent(Graphics g) {
		if (icon != null) {
			Rectangle bounds = getBounds();
			int iconWidth = icon.getIconWidth();
			// For example, a width of 100 and an icon width of 16 give x=84, or 0 when the icon is
			// wider than the cell.
			int iconX = Math.max(0, bounds.width - iconWidth);
			g.setColor(getBackground());
			g.fillRect(iconX, 0, iconWidth, bounds.height);
			int iconHeight = icon.getIconHeight();
			int iconY = Math.round((bounds.height - Math.min(bounds.height, iconHeight)) / 2f);
			icon.paintIcon(this, g, iconX, iconY);
			// The bounds shrink to the icon's x so the superclass paints its text left of the
			// icon, and the full bounds are restored after.
			setBounds(bounds.x, bounds.y, iconX, bounds.height);
			super.paintComponent(g);
			setBounds(bounds);
		} else {
			super.paintComponent(g);
		}
	}
	
	Icon icon;
}
