/*
 * Draws an SVG resource as a bitmap of the requested size through SvgRasterizer. Any failure
 * becomes a null result, so callers only have to check for null and never catch.
 */
package ui.icon;

import java.awt.image.BufferedImage;
import java.net.URL;

/**
 * Loads a Scalable Vector Graphic from a URL as an image of a given size.
 */
public class SvgImageLoader
{
    /**
     * The graphic drawn at the given size, or null when it cannot be read or drawn.
     */
    public static BufferedImage loadImage(URL url, int width, int height)
    {
        // A missing URL, or a width or height of zero or less, returns null before rasterizing is
        // tried; a 0 by 16 request is one example.
        if (url == null || width <= 0 || height <= 0)
        {
            return null;
        }
        try
        {
            return SvgRasterizer.rasterize(url, width, height);
        }
        catch (Exception e)
        {
            return null;
        }
    }
}
