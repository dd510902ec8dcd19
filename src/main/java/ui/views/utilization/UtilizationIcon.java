/*
 * Fixed 30 by 10 pixel Icon that paints a bar proportional to fillLevel. Callers set the level and
 * state flags, and the changes show the next time Swing calls paintIcon. getIcon returns this same
 * instance.
 */
package ui.views.utilization;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.util.EnumSet;

import javax.swing.Icon;

/**
 * A small bar icon filled to the share of a resource in use (0 to 1), drawn in the used colour
 * over the available colour when the AVAILABLE state is set.
 */
public class UtilizationIcon implements Icon
{
    private static final int WIDTH = 30;
    private static final int HEIGHT = 10;

    /**
     * Starts empty, so the white background is not drawn until AVAILABLE is set.
     */
    private final EnumSet<IconStatus> states = EnumSet.noneOf(IconStatus.class);
    private double fillLevel;

    public void setState(IconStatus status, boolean on)
    {
        if (on) {
            states.add(status);
        }
        else {
            states.remove(status);
        }
    }

    public void setFillLevel(double fillLevel)
    {
        // No range check here; paintIcon caps values above 1 when drawing.
        this.fillLevel = fillLevel;
    }

    public double getFillLevel()
    {
        return fillLevel;
    }

    public Icon getIcon()
    {
        return this;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y)
    {
        if (states.contains(IconStatus.AVAILABLE)) {
            g.setColor(Color.white);
            g.fillRect(x, y, WIDTH, HEIGHT);
        }
        g.setColor(new Color(0x4f81bd));
        // The width is WIDTH times the level capped at 1, then rounded. For example, 0.5 gives 15
        // pixels, 0.42 gives 12.6 which rounds to 13, and 1.7 gives the full 30.
        g.fillRect(x, y, (int) Math.round(WIDTH * Math.min(fillLevel, 1.0)), HEIGHT);
        g.setColor(Color.gray);
        // drawRect covers width plus one by height plus one pixels, so the smaller arguments frame
        // exactly the 30 by 10 area. It is drawn last so it stays on top of the fill.
        g.drawRect(x, y, WIDTH - 1, HEIGHT - 1);
    }

    @Override
    public int getIconWidth()
    {
        return WIDTH;
    }

    @Override
    public int getIconHeight()
    {
        return HEIGHT;
    }
}
