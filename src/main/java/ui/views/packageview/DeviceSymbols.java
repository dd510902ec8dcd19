/*
 * Builds 10x10 tiled TexturePaint patterns that mark areas by bank type. createDevicePaint draws a
 * glyph for the type onto a transparent ARGB tile, in the colour from getDeviceColor.
 * getDevicePaint simply forwards to it, so each call produces a fresh image. createCrossPaint
 * draws a black X tile that does not depend on bank type. Because TexturePaint repeats the tile,
 * lines that cross the whole tile join into continuous hatching when a shape is filled.
 */
package ui.views.packageview;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.TexturePaint;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import ui.data.device.BankType;

public class DeviceSymbols {
    /**
     * True when assertions are disabled for PackageView3's class; the default branch of
     * createDevicePaint throws only when this is false.
     */
    private static final boolean assertionsOff = !PackageView3.class.desiredAssertionStatus();

    public static Paint getDevicePaint(BankType deviceType) {
        return createDevicePaint(deviceType);
    }

    /**
     * Both diagonals span the whole tile, so a filled area shows crossed diagonal hatching.
     */
    public static Paint createCrossPaint(Color c) {
        BufferedImage img = new BufferedImage(10, 10, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        Rectangle2D r = new Rectangle2D.Double(0, 0, 10, 10);
        g.setColor(new Color(0, 0, 0, 0));
        g.fill(r);
        g.setColor(Color.black);
        g.drawLine(0, 0, 10, 10);
        g.drawLine(0, 10, 10, 0);
        g.dispose();
        TexturePaint paint = new TexturePaint(img, r);
        return paint;
    }

    public static Paint createDevicePaint(BankType deviceType) {
        BufferedImage img = new BufferedImage(10, 10, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();

        Rectangle2D r = new Rectangle2D.Double(0, 0, 10, 10);
        g.setColor(new Color(0, 0, 0, 0));
        g.fill(r);

        g.setColor(getDeviceColor(deviceType));

        // A null deviceType throws NullPointerException here, before any glyph is drawn.
        switch (deviceType) {
            // Bottom-left to top-right diagonal; tiled, it gives rising hatching, while HIGH_RANGE
            // gets the falling diagonal.
            case HIGH_PERFORMANCE:
                g.drawLine(0, 10, 10, 0);
                break;

            case HIGH_RANGE:
                g.drawLine(0, 0, 10, 10);
                break;

            // A small cross centred near (5,5); HIGH_DENSITY, ADC, DAC and PSS all draw this same
            // glyph in the same colour.
            case HIGH_DENSITY:
                g.drawLine(4, 4, 6, 6);
                g.drawLine(6, 4, 4, 6);
                break;
            // Circle inscribed in the tile, so tiling gives rows and columns of touching rings.
            case MGT:
                g.draw(new Ellipse2D.Double(0, 0, 10, 10));
                break;

            case ADC:
                g.drawLine(4, 4, 6, 6);
                g.drawLine(6, 4, 4, 6);
                break;

            case DAC:
                g.drawLine(4, 4, 6, 6);
                g.drawLine(6, 4, 4, 6);
                break;

            case PSS:
                g.drawLine(4, 4, 6, 6);
                g.drawLine(6, 4, 4, 6);
                break;

            // NO_USER_IO gets the full X; OTHER and NONE draw the inscribed circle on top of the
            // same X.
            case NO_USER_IO:
                g.drawLine(0, 0, 10, 10);
                g.drawLine(0, 10, 10, 0);
                break;

            case OTHER:
                g.drawLine(0, 0, 10, 10);
                g.drawLine(0, 10, 10, 0);

                g.draw(new Ellipse2D.Double(0, 0, 10, 10));

                break;
            case NONE:
                g.drawLine(0, 0, 10, 10);
                g.drawLine(0, 10, 10, 0);

                g.draw(new Ellipse2D.Double(0, 0, 10, 10));
                
                break;
            // Any type not listed gets a solid red tile; with assertions enabled an AssertionError
            // is thrown instead of returning it.
            default:
                g.setColor(Color.red);
                g.fill(r);
                if (!assertionsOff)
                    throw new AssertionError("unknown bank type");
                break;
        }
        g.dispose();

        TexturePaint paint = new TexturePaint(img, r);
        return paint;
    }

    /**
     * Ignores deviceType and returns black for every type.
     */
    public static Color getDeviceColor(BankType deviceType) {
        return Color.black;
    }

}
