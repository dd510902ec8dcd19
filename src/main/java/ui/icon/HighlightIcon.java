/*
 * Draws a wrapped icon, or a highlight diamond in its place, over an optional background colour.
 * The size comes from the wrapped icon through BlankIcon. equals and hashCode follow only the
 * wrapped icon, so the colours and the rotated flag do not affect identity.
 */
package ui.icon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.Icon;

public class HighlightIcon extends BlankIcon
{
    private Icon icon;
    private boolean rotated;
    private Color highlightColor;
    private Color m_color;

    public HighlightIcon(Icon icon, Color color, boolean rotated, Color highlightColor)
    {
        super(icon.getIconWidth(), icon.getIconHeight());
        this.rotated = rotated;
        this.icon = icon;
        this.m_color = color;
        this.highlightColor = highlightColor;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y)
    {
        // A copy of the Graphics is used so that the rotation, colour and antialiasing set here do
        // not leak to the caller; it is disposed at the end.
        Graphics2D g2 = (Graphics2D) g.create();

        // Fill the background, grown by the offset on every side, with the designated color.
        int offset = 2;
        // The background reaches past the icon's bounds: a 16x16 icon at (x, y) fills (x-2, y-2)
        // with a 20x20 rectangle.
        Rectangle bounds = new Rectangle(x - offset, y - offset, (width + (offset * 2)), (height + (offset * 2)));
        if (m_color != null)
        {
            g2.setColor(m_color);
            g2.fill(bounds);
        }

        // boolean whether to draw a highlight diamond instead of the icon
        if (rotated)
        {
            // Rotate by 45 degrees about the center of the shrunken rectangle.
            Rectangle r = new Rectangle(x + offset, y + offset, (icon.getIconWidth() - (offset * 2)),
                (icon.getIconHeight() - (offset * 2)));
            g2.rotate(Math.PI / 4, r.getCenterX(), r.getCenterY());
            if (highlightColor != null)
            {
                g2.setColor(highlightColor);
            }
            else
            {
                // Without a highlight colour the default is yellow at half opacity (alpha 0x80).
                g2.setColor(new Color(0xff, 0xff, 0x00, 0x80));
            }
            g2.fill(r);
            // The diamond is outlined in gray with antialiasing, after it has been filled.
            g2.setColor(Color.gray);
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.draw(r);
        }
        else
        {
            icon.paintIcon(c, g2, x, y);
        }
        g2.dispose();
    }

    @Override
    public int hashCode()
    {
        // Uses the wrapped icon's hash so that it agrees with equals below.
        return icon.hashCode();
    }

    @Override
    public boolean equals(Object obj)
    {
        // Another HighlightIcon is unwrapped first, so two wrappers of equal icons compare equal,
        // and so does a wrapper compared with its own inner icon.
        if (obj instanceof HighlightIcon)
        {
            obj = ((HighlightIcon) obj).icon;
        }
        return icon.equals(obj);
    }

    @Override
    public String toString()
    {
        // The background colour is appended only when it is set.
        return icon.toString() + (m_color != null ? m_color.toString() : "");
    }
}
