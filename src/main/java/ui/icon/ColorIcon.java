/*
 * Icon that paints a solid colour swatch with a border drawn inside its bounds. The border is
 * drawn as borderSize nested one-pixel rectangles, and the fill covers the inner area left over.
 * Fill and border colours can be changed later, but the sizes are fixed at construction.
 */
package ui.icon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class ColorIcon implements Icon
{
    public static final int BORDER_SIZE = 1;
    protected Color fillColor;
    protected Color borderColor;
    protected int borderSize;
    protected int width;
    protected int height;
    /**
     * Computed once in the constructor: a 16x16 icon with a 1-pixel border has a 14x14 fill.
     */
    protected int innerWidth;
    protected int innerHeight;

    /**
     * Construct the icon
     * @param fillColor - the Color to fill icon with
     * @param width - width of icon
     * @param height - height of icon
     * @param borderSize - thickness of border
     */
    public ColorIcon(Color fillColor, int width, int height, int borderSize)
    {
        this.fillColor = fillColor;
        this.borderSize = borderSize;
        this.width = width;
        this.height = height;
        // The border starts as black until setBorderColor changes it.
        borderColor = Color.black;
        innerWidth = width - (2 * borderSize);
        // A border thicker than half the size makes these values zero or negative, and fillRect
        // then draws nothing.
        innerHeight = height - (2 * borderSize);
    }

    /**
     * Square icon with the default one-pixel border.
     */
    public ColorIcon(Color fillColor, int size)
    {
        this(fillColor, size, size, BORDER_SIZE);
    }

    public ColorIcon(Color fillColor)
    {
        this(fillColor, HIcon.getSmallSize(), HIcon.getSmallSize(), BORDER_SIZE);
    }

    public void setBorderColor(Color borderColor)
    {
        this.borderColor = borderColor;
    }

    public void setFillColor(Color fillColor)
    {
        this.fillColor = fillColor;
    }

    public int getIconWidth()
    {
        return width;
    }

    public int getIconHeight()
    {
        return height;
    }

    public void paintIcon(java.awt.Component component, Graphics g, int x, int y)
    {
        Color savedColor = g.getColor();
        if (borderSize > 0)
        {
            g.setColor(borderColor);
            // Each pass draws one rectangle i pixels further in; the -1 is needed because drawRect
            // covers width+1 pixels, so a 16-wide icon draws its outer ring with width 15.
            for (int i = 0; i < borderSize; i++)
            {
                g.drawRect(x + i, y + i, width - (2 * i) - 1, height - (2 * i) - 1);
            }
        }
        g.setColor(fillColor);
        g.fillRect(x + borderSize, y + borderSize, innerWidth, innerHeight);
        // The caller's colour is restored so the shared Graphics is left as it was found.
        g.setColor(savedColor);
    }

}
