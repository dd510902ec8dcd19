/*
 * An ImageIcon that reports a fixed width and height and returns an empty, transparent ARGB image
 * of that size. It paints nothing itself, and subclasses reuse its width and height fields.
 */
package ui.icon;

import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

public class BlankIcon extends ImageIcon
{
    /**
     * Package-visible so that subclasses such as HighlightIcon can read the size directly.
     */
    int width;
    int height;
    private transient Image m_image;

    public BlankIcon(int width, int height)
    {
        this.width = width;
        this.height = height;
        // Create an empty image from which to extract the graphics content
        m_image = new BufferedImage(this.width, this.height, BufferedImage.TYPE_INT_ARGB);
    }

    public BlankIcon(int size)
    {
        this(size, size);
    }

    @Override
    public int getIconWidth()
    {
        return width;
    }

    @Override
    public int getIconHeight()
    {
        return height;
    }

    @Override
    public Image getImage()
    {
        return m_image;
    }
}
