/*
 * Paints two icons as one, the second at a caller-given offset from the first. Width comes from
 * the first icon and height from the second, so the reported size covers only part of the painted
 * area when the offset is large.
 */
package ui.icon;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;

class OffsetIconPair implements Icon
{
    private Icon first;
    private Icon second;
    private int offsetX;
    private int offsetY;

    OffsetIconPair(Icon first, Icon second, int offsetX, int offsetY)
    {
        this.first = first;
        this.second = second;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public int getIconWidth()
    {
        return first.getIconWidth();
    }

    @Override
    public int getIconHeight()
    {
        return second.getIconHeight();
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y)
    {
        Graphics2D g2d = (Graphics2D) g;
        // The first icon is always drawn one pixel left of and three pixels above the given
        // origin; with offsets (4, 4), painting at (10, 10) puts the first icon at (9, 7) and the
        // second at (14, 14).
        first.paintIcon(c, g2d, x - 1, y - 3);
        second.paintIcon(c, g2d, x + offsetX, y + offsetY);
    }
}
