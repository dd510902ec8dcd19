/*
 * Wraps another icon and paints a small triangular drop shadow over the component after the
 * wrapped icon is drawn. Size is delegated to the wrapped icon, but the shadow is placed from the
 * component's own width and height, not from the x and y passed to paintIcon. The mirrored flag
 * picks both the position and the shape: a centred downward triangle for mirrored, or a
 * right-angled triangle in the lower-right corner otherwise.
 */
package ui.icon;

import com.jidesoft.swing.JideSwingUtilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;
import javax.swing.SwingConstants;

import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;

class ArrowShadowIcon implements Icon
{
    private Icon icon;
    private final boolean mirrored;

    /**
     * Triangle size and its inset from the edge are scaled once at class load through
     * SwingUtils.scaleIconSize.
     */
    private static final int arrowSize = SwingUtils.scaleIconSize(5);
    private static final int arrowOffset = SwingUtils.scaleIconSize(2);

    ArrowShadowIcon(Icon icon, boolean mirrored)
    {
        this.icon = icon;
        this.mirrored = mirrored;
    }

    public int getIconWidth()
    {
        return icon.getIconWidth();
    }

    public int getIconHeight()
    {
        return icon.getIconHeight();
    }

    public void paintIcon(Component c, Graphics g, int x, int y)
    {

        Graphics2D g2d = (Graphics2D) g;

        icon.paintIcon(c, g2d, x, y);

        // Add a drop shadow.
        paintShadow(c, g);
    }

    private void paintShadow(Component c, Graphics g)
    {
        int cWidth;
        int cHeight;
        // For a vertical component the width and height are swapped, so the shadow is placed along
        // the component's long axis.
        if (JideSwingUtilities.getOrientationOf(c) == SwingConstants.HORIZONTAL)
        {
            cWidth = c.getWidth();
            cHeight = c.getHeight();
        }
        else
        {
            cWidth = c.getHeight();
            cHeight = c.getWidth();
        }
        // Assume square icons (i.e. arrow)
        int size = arrowSize;

        int x, y;
        if (mirrored)
        {
            // Mirrored: inset two more pixels from the right and centred vertically, then shifted
            // down by the offset.
            x = cWidth - arrowSize - arrowOffset - 2;
            y = (cHeight - arrowSize) / 2 + arrowOffset;
        }
        else
        {
            // Unmirrored: tucked into the bottom-right corner, arrowOffset in from both edges.
            x = cWidth - arrowSize - arrowOffset;
            y = cHeight - arrowSize - arrowOffset;
        }

        // Enabled components get the darker shadow and disabled ones get the control shadow
        // colour.
        Color shadow = c.isEnabled() ? HColorUtils.getDarkShadowColor() : HColorUtils.getControlShadowColor();

        if (mirrored)
        {
            drawShadowLeft(g, shadow, x, y, size);
        }
        else
        {
            drawShadowRight(g, shadow, x, y, size);
        }
    }

    /**
     * Draws size rows, each one pixel wider than the last, all ending at x+size-1; with size 5 the
     * first row covers only x+4 and the last covers x..x+4, giving a triangle with a vertical
     * right edge. The previous colour is restored afterwards.
     */
    private void drawShadowRight(Graphics g, Color shadow, int x, int y, int size)
    {
        Color temp = g.getColor();
        g.setColor(shadow);
        for (int i = 1; i <= size; i++)
        {
            g.drawLine(x + size - i, y, x + size - 1, y);
            y++;
        }
        g.setColor(temp);
    }

    /**
     * Draws rows centred on x that narrow by two pixels per row; with size 5, i runs from 3 down
     * to 0, so the rows are 7, 5, 3 and 1 pixels wide, giving a downward-pointing triangle.
     */
    private void drawShadowLeft(Graphics g, Color shadow, int x, int y, int size)
    {
        Color temp = g.getColor();
        g.setColor(shadow);
        for (int i = (size / 2) + 1; i >= 0; i = i - 1)
        {
            g.drawLine(x - i, y, x + i, y);
            y++;
        }
        g.setColor(temp);
    }
}
