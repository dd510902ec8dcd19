/*
 * Scales the red, green, blue and alpha channels of each pixel by its own percentage, but only
 * inside a rectangle set in from the image edges by the given insets; pixels in the border band
 * pass through unchanged. The constructor fixes the percentages, image size and insets, and an
 * image producer then calls filterRGB once per pixel.
 */
package ui.utils.lnf;

import java.awt.Color;
import java.awt.Insets;
import java.awt.image.RGBImageFilter;

class ColorAdjustFilter extends RGBImageFilter
{
    private int alphaPercent;
    private int redPercent;
    private int greenPercent;
    private int bluePercent;
    private int width;
    private int height;
    private Insets insets;

    @Override
    public int filterRGB(int x, int y, int rgb)
    {
        // A pixel is adjusted only when it lies inside the insets; for example, with width 10 and
        // insets.right 2, columns up to 7 are changed and columns 8 and 9 are not.
        if (!(x < insets.left || x > width - insets.right - 1 || y < insets.top || y > height - insets.bottom - 1))
        {
            Color c = new Color(rgb, true); 
            // Each channel becomes value plus value times percent over 100, clamped to 0..255; red
            // 200 at 50 percent gives 300, clamped to 255, while -100 percent always gives 0.
            int R = Math.min(Math.max(c.getRed() + ((c.getRed() * redPercent) / 100), 0), 255);
            int G = Math.min(Math.max(c.getGreen() + ((c.getGreen() * greenPercent) / 100), 0), 255);
            int B = Math.min(Math.max(c.getBlue() + ((c.getBlue() * bluePercent) / 100), 0), 255);
            int A = Math.min(Math.max(c.getAlpha() + ((c.getAlpha() * alphaPercent) / 100), 0), 255);
            Color newColor = new Color(R, G, B, A);
            return newColor.getRGB();
        } else
            return rgb;
    }

    public ColorAdjustFilter(int alphaPercent, int redPercent, int greenPercent, int bluePercent, int width, int height, Insets insets)
    {
        // The filter depends on pixel position as well as colour, so an indexed palette must be
        // filtered per pixel rather than once.
        canFilterIndexColorModel = false;
        this.alphaPercent = alphaPercent;
        this.redPercent = redPercent;
        this.greenPercent = greenPercent;
        this.bluePercent = bluePercent;
        this.width = width;
        this.height = height;
        this.insets = insets;
    }
}
