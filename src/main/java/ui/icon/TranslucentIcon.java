/*
 * Paints a wrapped icon at reduced opacity by setting an SRC_OVER AlphaComposite on the Graphics
 * for the duration of the paint. Size is delegated unchanged to the wrapped icon. Only the
 * half-opacity constructor is visible to other classes.
 */
package ui.icon;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;

class TranslucentIcon implements Icon
{
    private Icon icon;
    private Composite composite;

    TranslucentIcon(Icon icon)
    {
        this(icon, 0.5f);
    }

    private TranslucentIcon(Icon icon, float transparency)
    {
        // The float is the alpha applied to everything drawn: 0.5 draws the icon at half opacity
        // over what is already there.
        composite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, transparency);
        this.icon = icon;
    }

    @Override
    public int getIconWidth()
    {
        return icon.getIconWidth();
    }

    @Override
    public int getIconHeight()
    {
        return icon.getIconHeight();
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y)
    {

        Graphics2D g2d = (Graphics2D) g;

        // The previous composite is restored so that later painting on the shared Graphics is not
        // faded too.
        Composite oldComp = g2d.getComposite();
        g2d.setComposite(composite);
        icon.paintIcon(c, g2d, x, y);
        g2d.setComposite(oldComp);
    }
}
