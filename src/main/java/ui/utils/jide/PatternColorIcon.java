/*
 * Draws the square color swatch for ColorSwatchCellRenderer, or nothing when the owner hides color
 * icons. It paints either a cross or a gray checkerboard, fills the color over it when one is set,
 * and outlines the square in the theme swatch border color. The side is a scaled 14. The same
 * offset, taken from the component's height, is used for top and left, and the x and y arguments
 * are ignored.
 */
package ui.utils.jide;

import com.jidesoft.grid.ColorCellRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;

@SuppressWarnings("CloneableClassWithoutClone")
public class PatternColorIcon extends ColorCellRenderer.ColorIcon
{
	final ColorSwatchCellRenderer owner;
	
	private int iconOffset;
	
	
	public PatternColorIcon(ColorSwatchCellRenderer owner)
	{
		// The icon is an inner instance of ColorCellRenderer, bound to this owner.
		owner.super();
		this.owner = owner;
	}
	
	
	public void paintIcon(Component c, Graphics g, int x, int y)
	{
		if(!owner.isColorIconVisible())
		{
			return;
		}
		
		int iconHeight = getIconHeight();
		int iconWidth = iconHeight;
		// Example: a component 20 high with a 14-pixel icon gives an offset of 3, so the square
		// runs from 3 to 17.
		iconOffset = (c.getHeight() - iconHeight) / 2;
		
		Rectangle r = new Rectangle(iconOffset, iconOffset, iconWidth, iconHeight);
		
		if(owner.isCrossBackGroundStyle())
		{
			g.drawLine(r.x, r.y, r.x + r.width, r.y + r.height);
			g.drawLine(r.x, r.y + r.height, r.x + r.width, r.y);
		}
		else
		{
			// checkerboard background
			g.setColor(new Color(0xcc, 0xcc, 0xcc));
			int right = r.x + r.width;
			int bottom = r.y + r.height;
			int cellWidth = 4;
			int cellHeight = 4;
			boolean current = false;
			// The checkerboard uses 4x4 cells starting one pixel inside the square. Rows alternate
			// between starting one cell to the right (r.x+5) and at r.x+1. Math.min trims the last
			// cells so they stay within the right and bottom edges.
			for(int i = r.y + 1; i <= bottom; i += cellHeight)
			{
				int x2 = current ? (r.x + 1) : (r.x + 1 + cellWidth);
				current = !current;
				for(; x2 <= right; x2 += (2 * cellWidth))
				{
					g.fillRect(x2, i, Math.min(cellWidth, right - x2 + 1), Math.min(cellHeight, bottom - i + 1));
				}
			}
		}
		
		// An opaque color hides the pattern entirely, while a translucent color lets it show
		// through.
		if(getColor() != null)
		{
			g.setColor(getColor());
			g.fillRect(r.x, r.y, r.width, r.height);
		}
		
		g.setColor(HColorUtils.getColorSwatchBorderColor());
		g.drawRect(r.x, r.y, r.width, r.height);
	}
	
	
	public int getIconWidth()
	{
		return getIconHeight();
	}
	
	public int getIconHeight()
	{
		return SwingUtils.scaleIconSize(14);
	}
}
