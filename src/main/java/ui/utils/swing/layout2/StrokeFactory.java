/*
 * Gathers static Java2D helpers for painting Swing content: strokes, rendering hints,
 * screen-compatible images and thumbnails, pixel access, text, arrows, markers, grids and reusable
 * outline shapes. Solid strokes are cached by integer width in strokeCache, and several dashed and
 * dotted builders start from those cached strokes. Many builders divide lengths by a drawing scale
 * so that a zoomed drawing keeps a steady look on screen. The shape builders in this class all
 * refill one shared Path2D or Ellipse2D, so a returned shape must be used before the next builder
 * call. Some draw helpers save and restore the colour, stroke, composite or transform they change,
 * while others leave the caller's Graphics altered.
 */
package ui.utils.swing.layout2;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.io.IOException;
import java.net.URL;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicGraphicsUtils;

import sun.swing.SwingUtilities2;

import ui.utils.NumberUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;

/**
 * Holds only static state and, apart from the two triangle builders that are instance methods,
 * only static methods; its fields are set by the two static blocks, which run in textual order
 * when the class is initialised.
 */
public class StrokeFactory {
    /**
     * Maps an Integer width, autoboxed from the int argument, to the BasicStroke built for it;
     * only getCachedStroke writes to it and nothing removes entries, so it holds one stroke per
     * distinct width ever requested.
     */
    public static final Hashtable strokeCache;
    /**
     * A rotation of 90 degrees counter-clockwise in user space about the origin, built in the
     * closing static block.
     */
    public static final AffineTransform rotateMinus90;
    /**
     * A rotation of 90 degrees clockwise in user space about the origin, built in the closing
     * static block.
     */
    public static final AffineTransform rotatePlus90;
    /**
     * Holds 3, the value of java.awt.Transparency.TRANSLUCENT, which is also the literal that
     * createCompatibleTranslucentImage passes.
     */
    public static final int TRANSLUCENT_TYPE;
    // Reused by the shape factories below; each call overwrites the shape returned before.
    private static Path2D sharedPath;
    /**
     * The single Ellipse2D.Float handed out by createEllipseShape; the cast there depends on the
     * static block creating exactly that subclass.
     */
    private static Ellipse2D sharedEllipse;

    static {
        // 300 is only the starting capacity of the table; the table grows past it as new widths
        // arrive.
        strokeCache = new Hashtable(300);
    }

    /**
     * Looks the width up first and builds a stroke only on a miss, so a second call with width 3
     * returns the very instance the first call created. BasicStroke has no setters, so callers
     * sharing one instance cannot change each other's stroke. A negative width makes the
     * BasicStroke constructor throw before anything is cached.
     */
    public static BasicStroke getCachedStroke(final int width) {
        final BasicStroke basicStroke = (BasicStroke) StrokeFactory.strokeCache.get(width);
        if (basicStroke != null) {
            return basicStroke;
        }
        // The one-argument constructor gives the library defaults of square caps, mitre joins and
        // a mitre limit of 10, so every cached stroke and every builder that copies one inherits
        // those settings.
        final BasicStroke newStroke = new BasicStroke((float) width);
        StrokeFactory.strokeCache.put(width, newStroke);
        return newStroke;
    }

    /** The dotted one-pixel stroke of focus rectangles. */
    public static BasicStroke getFocusStroke() {
        // The dash array {1, 1} alternates one unit drawn with one unit skipped; a new stroke is
        // built on each call rather than taken from the cache.
        return new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 1.0f, new float[] { 1.0f, 1.0f }, 0.0f);
    }

    /** A solid stroke of the width, with round caps and joins. */
    public static BasicStroke createStroke(final float width) {
        return new BasicStroke(width, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
    }

    /** Turns shape anti-aliasing on or off. */
    public static void setAntiAlias(final Graphics g, final boolean antiAlias) {
        ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,
            antiAlias ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF);
    }

    /** Turns text anti-aliasing on or off. */
    public static void setTextAntiAlias(final Graphics g, final boolean antiAlias) {
        ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
            antiAlias ? RenderingHints.VALUE_TEXT_ANTIALIAS_ON : RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
    }

    /** Turns shape and text anti-aliasing on or off, with quality rendering when on. */
    public static void applyRenderingHints(final Graphics g, final boolean antiAlias) {
        // Shape and text hints go through the two helpers above, so the three hints always switch
        // together: for example, true gives antialiased shapes and text with quality rendering.
        setAntiAlias(g, antiAlias);
        setTextAntiAlias(g, antiAlias);
        ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_RENDERING,
            antiAlias ? RenderingHints.VALUE_RENDER_QUALITY : RenderingHints.VALUE_RENDER_DEFAULT);
    }

    /**
     * The cast truncates toward zero, so 2.7f and 2.1f both map to the cached width-2 stroke, and
     * any width below 1 maps to width 0, the thinnest line the renderer draws.
     */
    public static BasicStroke getCachedStrokeFromFloat(final float width) {
        return getCachedStroke((int) width);
    }

    /**
     * Divides before truncating: width 2 at scale 0.5 gives 4, at scale 4 gives 0. A scale of 0
     * yields infinity, which the int cast clamps to Integer.MAX_VALUE, so callers such as
     * drawMarkers guard the scale before calling.
     */
    public static BasicStroke getCachedStrokeDivided(final int width, final double scale) {
        return getCachedStroke((int) (width / scale));
    }

    /**
     * Works like getCachedStrokeDivided but takes a float width; 3.0f at scale 2.0 gives 1.5,
     * truncated to the cached width-1 stroke.
     */
    public static BasicStroke getCachedStrokeScaled(final float width, final double scale) {
        return getCachedStroke((int) (width / scale));
    }

    public static BasicStroke createScaledDashStroke(final BasicStroke basicStroke, final double scale) {
        // Keeps the given stroke's width, cap, join and mitre limit and replaces only the dash
        // pattern with 4/scale drawn and 8/scale skipped, so scale 2 gives {2, 4} and a zoomed
        // view keeps one dash length on screen.
        return new BasicStroke(basicStroke.getLineWidth(), basicStroke.getEndCap(), basicStroke.getLineJoin(), basicStroke.getMiterLimit(), new float[]{(float) (4.0 / scale), (float) (8.0 / scale)}, 0.0f);
    }

    /**
     * The stroke of an outline the edit rejects: twice the given stroke's width, divided by scale
     * so it keeps that width on screen.
     */
    public static BasicStroke createWarningStroke(final BasicStroke basicStroke, final double scale) {
        // Unlike the dash builders, the width itself is scaled here: a 3-unit stroke at scale 1.5
        // becomes 4.0 units, and the caps, join and mitre limit are kept with no dash pattern.
        return new BasicStroke((float) (2 * basicStroke.getLineWidth() / scale), basicStroke.getEndCap(), basicStroke.getLineJoin(), basicStroke.getMiterLimit());
    }

    public static BasicStroke createScaledDashStrokeByWidth(final int width, final double scale) {
        // Same dash rule as createScaledDashStroke, but the base is the cached solid stroke of the
        // int width, so caps, join and mitre limit are always the library defaults.
        final BasicStroke cachedStroke = getCachedStroke(width);
        return new BasicStroke(cachedStroke.getLineWidth(), cachedStroke.getEndCap(), cachedStroke.getLineJoin(), cachedStroke.getMiterLimit(), new float[]{(float) (4.0 / scale), (float) (8.0 / scale)}, 0.0f);
    }

    public static BasicStroke createDashStroke(final int width) {
        // Integer arguments 0 and 0 are CAP_BUTT and JOIN_MITER; a one-element dash array repeats,
        // giving 10 units drawn and 10 skipped at any width.
        return new BasicStroke((float) width, 0, 0, 10.0f, new float[]{10.0f}, 0.0f);
    }

    public static BasicStroke createDefaultDashStroke() {
        // Butt caps, mitre joins and a mitre limit of 1 with the one-element array {1}, which
        // alternates one unit drawn and one skipped.
        return new BasicStroke(1.0f, 0, 0, 1.0f, new float[]{1.0f}, 0.0f);
    }

    public static BasicStroke createScaledDotStroke(final int width, final double scale) {
        // The single dash entry 2/scale gives equal marks and gaps: 2 units each at scale 1 and
        // 0.5 at scale 4, on top of the cached stroke's width and default caps.
        final BasicStroke cachedStroke = getCachedStroke(width);
        return new BasicStroke(cachedStroke.getLineWidth(), cachedStroke.getEndCap(), cachedStroke.getLineJoin(), cachedStroke.getMiterLimit(), new float[]{(float) (2.0 / scale)}, 0.0f);
    }

    public static BasicStroke createDotStroke(final int width) {
        // Butt caps and mitre joins with 2 units drawn and 2 skipped; the width is not taken from
        // the cache.
        return new BasicStroke((float) width, 0, 0, 1.0f, new float[]{2.0f}, 0.0f);
    }

    public static BasicStroke createDashDotStroke(final int width) {
        // The join argument 2 is JOIN_BEVEL; the pattern is 15 drawn, 10 skipped, and the phase of
        // 1 starts the pattern one unit into the first 15-unit mark.
        return new BasicStroke((float) width, 0, 2, 1.0f, new float[]{15.0f, 10.0f}, 1.0f);
    }

    public static BasicStroke scaleStroke(final BasicStroke basicStroke, final double scale) {
        // Multiplies rather than divides: width 2 at scale 1.5 becomes 3 and the dash phase grows
        // by the same factor. The dash array goes through NumberUtils.scaleFloatArray only when
        // present, so a solid stroke stays solid; the mitre limit is always reset to 10 whatever
        // the source had.
        return new BasicStroke((float) (basicStroke.getLineWidth() * scale), basicStroke.getEndCap(), basicStroke.getLineJoin(), 10.0f, (basicStroke.getDashArray() == null) ? null : NumberUtils.scaleFloatArray(basicStroke.getDashArray(), scale), (float) (basicStroke.getDashPhase() * scale));
    }

    /** A plain stroke of the width. */
    public static BasicStroke ofWidth(final float width) {
        return new BasicStroke(width);
    }

    /** A plain stroke of the width; the same as getCachedStroke. */
    public static BasicStroke getOutlineStroke(final int width) {
        return getCachedStroke(width);
    }

    /** The same as scaleStroke. */
    public static BasicStroke scaled(final BasicStroke basicStroke, final double scale) {
        return scaleStroke(basicStroke, scale);
    }

    public static BasicStroke createScaledDashedStroke(final int width) {
        // The width and each of the four dash lengths 3, 4, 3, 4 go through SwingUtils.scaleSize.
        // A mitre limit of 0 is accepted only because the join is bevel (2); BasicStroke rejects a
        // limit below 1 for mitre joins.
        return new BasicStroke(SwingUtils.scaleSize(width), 0, 2, 0.0f, new float[]{SwingUtils.scaleSize(3.0f), SwingUtils.scaleSize(4.0f), SwingUtils.scaleSize(3.0f), SwingUtils.scaleSize(4.0f)}, 0.0f);
    }

    public static BasicStroke createScaledStroke(final int width) {
        return new BasicStroke(SwingUtils.scaleSize(width));
    }

    public static void drawDashedLine(final Graphics editableGraphics, final int x1, final int y1, final int x2, final int y2) {
        // The colour comes from the look-and-feel defaults under this key, so a theme can change
        // it; gray is the fallback when the key is absent.
        Color color = UIManager.getColor("HDashedLineColor");
        if (color == null) {
            color = Color.gray;
        }
        drawColoredLine(editableGraphics, color, x1, y1, x2, y2);
    }

    public static void drawColoredLine(final Graphics graphics, final Color color, final int x1, final int y1, final int x2, final int y2) {
        // The colour is set on the caller's Graphics before the copy is made, so the copy inherits
        // it and the caller is left with that colour afterwards, while the stroke change stays
        // confined to the copy.
        graphics.setColor(color);
        final Graphics2D graphics2D = (Graphics2D) graphics.create();
        graphics2D.setStroke(createScaledDashedStroke(1));
        graphics2D.drawLine(x1, y1, x2, y2);
        // Disposing the copy drops its dashed stroke; the caller's stroke is never touched.
        graphics2D.dispose();
    }

    public static GraphicsConfiguration getGraphicsConfiguration() {
        // Every image helper below reads the default configuration of the default screen; in a
        // headless environment this call throws HeadlessException.
        return GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration();
    }

    public static BufferedImage createColorModelCompatibleImage(final BufferedImage bufferedImage) {
        final ColorModel colorModel = bufferedImage.getColorModel();
        // Shares the source's colour model and size and allocates a fresh raster with no
        // properties; the source pixels are never drawn into it, so the result starts blank.
        return new BufferedImage(colorModel, colorModel.createCompatibleWritableRaster(bufferedImage.getWidth(), bufferedImage.getHeight()), colorModel.isAlphaPremultiplied(), null);
    }

    public static BufferedImage createCompatibleImage(final BufferedImage bufferedImage) {
        // Takes width, height and transparency from the source, but the pixel layout comes from
        // the screen configuration rather than from the source's colour model.
        return createCompatibleImage(bufferedImage, bufferedImage.getWidth(), bufferedImage.getHeight());
    }

    public static BufferedImage createCompatibleImage(final BufferedImage bufferedImage, final int width, final int height) {
        // Only the source's transparency is used, so an opaque source yields an opaque image of
        // the new size even if the source had another layout.
        return getGraphicsConfiguration().createCompatibleImage(width, height, bufferedImage.getTransparency());
    }

    public static BufferedImage createCompatibleImage(final int width, final int height) {
        // The two-argument form of createCompatibleImage returns an opaque image.
        return getGraphicsConfiguration().createCompatibleImage(width, height);
    }

    public static BufferedImage createCompatibleTranslucentImage(final int width, final int height) {
        // 3 is Transparency.TRANSLUCENT, giving an image with a full alpha channel.
        return getGraphicsConfiguration().createCompatibleImage(width, height, 3);
    }

    public static BufferedImage loadCompatibleImage(final URL url) throws IOException {
        // ImageIO.read returns null when no reader accepts the data, and toCompatibleImage then
        // fails with a NullPointerException on getColorModel.
        return toCompatibleImage(ImageIO.read(url));
    }

    public static BufferedImage toCompatibleImage(final BufferedImage bufferedImage) {
        // When the colour models already match, the same instance is returned, so callers may get
        // their own image back rather than a copy.
        if ((bufferedImage.getColorModel().equals(getGraphicsConfiguration().getColorModel())) ) {
            return bufferedImage;
        }
        // The new image keeps the source's transparency, so an alpha channel is not lost in the
        // conversion.
        final BufferedImage compatibleImage = getGraphicsConfiguration().createCompatibleImage(bufferedImage.getWidth(), bufferedImage.getHeight(), bufferedImage.getTransparency());
        final Graphics graphics = compatibleImage.getGraphics();
        // Drawing the source at the origin copies every pixel, converting it into the screen's
        // layout.
        graphics.drawImage(bufferedImage, 0, 0, null);
        graphics.dispose();
        return compatibleImage;
    }

    /**
     * Scales in one bilinear step so that the longer side equals newSize. For 400x200 with newSize
     * 100, the ratio is 2.0, giving 100x50. A square image takes the else branch and uses the
     * height as its longer side.
     */
    public static BufferedImage createThumbnailFast(final BufferedImage bufferedImage, final int newSize) {
        int width = bufferedImage.getWidth();
        int height = bufferedImage.getHeight();
        int newWidth;
        int newHeight;
        if (width > height) {
            // The size must be strictly smaller than the longer side, so this method only shrinks;
            // 0 or a negative size is rejected by the next check.
            if (newSize >= width) {
                throw new IllegalArgumentException("newSize must be lower than the image width");
            }
            if (newSize <= 0) {
                throw new IllegalArgumentException("newSize must be greater than 0");
            }
            final float ratio = width / (float) height;
            newWidth = newSize;
            // Truncating the derived side keeps it at or below the exact ratio, for example 100 /
            // 2.0 = 50.
            newHeight = (int) (newSize / ratio);
        }
        else {
            if (newSize >= height) {
                throw new IllegalArgumentException("newSize must be lower than the image height");
            }
            if (newSize <= 0) {
                throw new IllegalArgumentException("newSize must be greater than 0");
            }
            final float ratio = height / (float) width;
            newHeight = newSize;
            newWidth = (int) (newSize / ratio);
        }
        final BufferedImage compatibleImage = createCompatibleImage(bufferedImage, newWidth, newHeight);
        final Graphics2D graphics2D = compatibleImage.createGraphics();
        // Bilinear interpolation smooths the one large reduction; drawImage with a target width
        // and height does the scaling.
        graphics2D.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        graphics2D.drawImage(bufferedImage, 0, 0, compatibleImage.getWidth(), compatibleImage.getHeight(), null);
        graphics2D.dispose();
        return compatibleImage;
    }

    public static BufferedImage createThumbnailFast(final BufferedImage bufferedImage, final int newWidth, final int newHeight) {
        // Both sides must shrink strictly and be positive; the aspect ratio is not preserved, so
        // 400x200 can become 100x100.
        if (newWidth >= bufferedImage.getWidth() || newHeight >= bufferedImage.getHeight()) {
            throw new IllegalArgumentException("newWidth and newHeight cannot be greater than the image dimensions");
        }
        if (newWidth <= 0 || newHeight <= 0) {
            throw new IllegalArgumentException("newWidth and newHeight must be greater than 0");
        }
        final BufferedImage compatibleImage = createCompatibleImage(bufferedImage, newWidth, newHeight);
        final Graphics2D graphics2D = compatibleImage.createGraphics();
        graphics2D.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        graphics2D.drawImage(bufferedImage, 0, 0, compatibleImage.getWidth(), compatibleImage.getHeight(), null);
        graphics2D.dispose();
        return compatibleImage;
    }

    /**
     * Reaches the same size as createThumbnailFast but halves the longer side one step at a time,
     * which keeps more detail than one large bilinear step. For 800x400 with newSize 100, the
     * steps are 400x200, 200x100 and 100x50.
     */
    public static BufferedImage createThumbnail(final BufferedImage bufferedImage, final int newSize) {
        int width = bufferedImage.getWidth();
        int height = bufferedImage.getHeight();
        final boolean isWide = width > height;
        if (isWide) {
            if (newSize >= width) {
                throw new IllegalArgumentException("newSize must be lower than the image width");
            }
        }
        else if (newSize >= height) {
            throw new IllegalArgumentException("newSize must be lower than the image height");
        }
        if (newSize <= 0) {
            throw new IllegalArgumentException("newSize must be greater than 0");
        }
        // Both ratios come from the original size once, so each step derives the short side from
        // the long side without compounding earlier rounding.
        final float widthRatio = width / (float) height;
        final float heightRatio = height / (float) width;
        BufferedImage current = bufferedImage;
        // Halve the size step by step until the requested size is reached
        do {
            if (isWide) {
                // Halving is clamped to newSize: 500 to 100 goes 250, 125, then 62, which is
                // raised to 100, so the loop condition is always met exactly.
                if ((width /= 2) < newSize) {
                    width = newSize;
                }
                height = (int) (width / widthRatio);
            }
            else {
                if ((height /= 2) < newSize) {
                    height = newSize;
                }
                width = (int) (height / heightRatio);
            }
            // Each intermediate takes the original's transparency, while the pixels come from the
            // previous step through current.
            final BufferedImage compatibleImage = createCompatibleImage(bufferedImage, width, height);
            final Graphics2D graphics2D = compatibleImage.createGraphics();
            graphics2D.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            graphics2D.drawImage(current, 0, 0, compatibleImage.getWidth(), compatibleImage.getHeight(), null);
            graphics2D.dispose();
            current = compatibleImage;
        } while (newSize != (isWide ? width : height));
        return current;
    }

    /**
     * Halves each side independently toward its own target. For 800x600 to 100x500, the steps are
     * 400x500 (300 clamps to 500), 200x500 and then 100x500.
     */
    public static BufferedImage createThumbnail(final BufferedImage bufferedImage, final int newWidth, final int newHeight) {
        int width = bufferedImage.getWidth();
        int height = bufferedImage.getHeight();
        if (newWidth >= width || newHeight >= height) {
            throw new IllegalArgumentException("newWidth and newHeight cannot be greater than the image dimensions");
        }
        if (newWidth <= 0 || newHeight <= 0) {
            throw new IllegalArgumentException("newWidth and newHeight must be greater than 0");
        }
        BufferedImage current = bufferedImage;
        do {
            // The width > newWidth test stops a side from halving again once it has reached its
            // target, while the other side keeps shrinking.
            if (width > newWidth && (width /= 2) < newWidth) {
                width = newWidth;
            }
            if (height > newHeight && (height /= 2) < newHeight) {
                height = newHeight;
            }
            final BufferedImage compatibleImage = createCompatibleImage(bufferedImage, width, height);
            final Graphics2D graphics2D = compatibleImage.createGraphics();
            graphics2D.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            graphics2D.drawImage(current, 0, 0, compatibleImage.getWidth(), compatibleImage.getHeight(), null);
            graphics2D.dispose();
            current = compatibleImage;
        } while (width != newWidth || height != newHeight);
        return current;
    }

    /**
     * Returns packed int pixels for a w by h block, filling and returning the caller's array when
     * given one. A zero width or height returns a new empty array and does not touch the caller's
     * array.
     */
    public static int[] getPixels(final BufferedImage bufferedImage, final int x, final int y, final int w, final int h, int[] pixels) {
        if (w == 0 || h == 0) {
            return new int[0];
        }
        if (pixels == null) {
            pixels = new int[w * h];
        }
        else if (pixels.length < w * h) {
            throw new IllegalArgumentException("pixels array must have a length >= w*h");
        }
        final int type = bufferedImage.getType();
        // Types 2 and 1 are TYPE_INT_ARGB and TYPE_INT_RGB, whose raster stores one int per pixel,
        // so the raw data elements are read straight into the array; other types go through
        // getRGB, which converts to default ARGB with a row stride of w.
        if (type == 2 || type == 1) {
            return (int[]) bufferedImage.getRaster().getDataElements(x, y, w, h, pixels);
        }
        return bufferedImage.getRGB(x, y, w, h, pixels, 0, w);
    }

    /**
     * A null array or empty block returns silently, unlike getPixels, which allocates; the same
     * int-type fast path and getRGB fallback apply when writing.
     */
    public static void setPixels(final BufferedImage bufferedImage, final int x, final int y, final int w, final int h, final int[] pixels) {
        if (pixels == null || w == 0 || h == 0) {
            return;
        }
        if (pixels.length < w * h) {
            throw new IllegalArgumentException("pixels array must have a length >= w*h");
        }
        final int type = bufferedImage.getType();
        if (type == 2 || type == 1) {
            bufferedImage.getRaster().setDataElements(x, y, w, h, pixels);
        }
        else {
            bufferedImage.setRGB(x, y, w, h, pixels, 0, w);
        }
    }

    public static void drawShapeWithColor(final Graphics2D graphics2D, final Shape shape, final Color color) {
        // Only the colour is saved and restored; the shape is drawn with whatever stroke and
        // composite the Graphics already has.
        final Color oldColor = graphics2D.getColor();
        graphics2D.setColor(color);
        graphics2D.draw(shape);
        graphics2D.setColor(oldColor);
    }

    public static void drawStringWithFont(final Graphics editableGraphics, final Font font, final String s, final int x, final int y, final int horizontalAlignment, final int verticalAlignment) {
        final Font oldFont = editableGraphics.getFont();
        // A null font keeps the current font, and only a font that was actually set is swapped
        // back afterwards.
        if (font != null) {
            editableGraphics.setFont(font);
        }
        drawStringAligned(editableGraphics, s, x, y, horizontalAlignment, verticalAlignment);
        if (font != null) {
            editableGraphics.setFont(oldFont);
        }
    }

    public static void drawStringAt(final Graphics graphics, final String s, final int x, final int y) {
        // Passes 0 for both alignment arguments to drawStringAligned.
        drawStringAligned(graphics, s, x, y, 0, 0);
    }

    public static void drawStringAligned(final Graphics graphics, final String s, final int x, final int y, final int horizontalAlignment, final int verticalAlignment) {
        // An empty string draws nothing; a null string throws at isEmpty.
        if (s.isEmpty()) {
            return;
        }
        // The rectangle from GeometryUtils is used as the top-left of the text box; adding the
        // ascent turns that top into the baseline that drawString expects.
        final Rectangle bounds = GeometryUtils.getAlignedStringBounds(graphics, s, x, y, horizontalAlignment, verticalAlignment);
        graphics.drawString(s, bounds.x, bounds.y + graphics.getFontMetrics().getAscent());
    }

    public static void drawStringAlignedInRect(final Graphics graphics, final String s, final int x, final int y, final int width, final int height, final int horizontalAlignment, final int verticalAlignment) {
        if (s.isEmpty()) {
            return;
        }
        // Same baseline conversion as drawStringAligned, but the bounds are placed within the
        // given box.
        final Rectangle bounds = GeometryUtils.getAlignedStringBoundsInRect(graphics, s, x, y, width, height, horizontalAlignment, verticalAlignment);
        graphics.drawString(s, bounds.x, bounds.y + graphics.getFontMetrics().getAscent());
    }

    public static void drawArrow(final Graphics editableGraphics, final int fromX, final int fromY, final int toX, final int toY, final int headLength, final int headAngle) {
        // Converts the head angle from degrees to radians; atan2 of the tail minus the tip gives
        // the direction pointing back along the shaft, so adding and subtracting the angle spreads
        // the two barbs behind the tip.
        final double angle = headAngle * 3.141592653589793 / 180.0;
        final double atan2 = Math.atan2(fromY - toY, fromX - toX);
        final int[] xPoints = new int[3];
        // For a shaft from (0,0) to (10,0) with headLength 5 and angle 30, the direction is pi,
        // and the barbs land at (6,-2) and (6,2) after the int casts truncate -4.33 to -4 and -2.5
        // to -2.
        xPoints[0] = toX + (int) (headLength * Math.cos(atan2 + angle));
        xPoints[1] = toX;
        xPoints[2] = toX + (int) (headLength * Math.cos(atan2 - angle));
        final int[] yPoints = new int[3];
        yPoints[0] = toY + (int) (headLength * Math.sin(atan2 + angle));
        yPoints[1] = toY;
        yPoints[2] = toY + (int) (headLength * Math.sin(atan2 - angle));
        editableGraphics.drawLine(fromX, fromY, toX, toY);
        // The head is an open V of two strokes meeting at the tip; nothing is filled.
        editableGraphics.drawPolyline(xPoints, yPoints, 3);
    }

    /**
     * Builds a filled triangular head whose tip is the end point and whose base lies headLength
     * back along the line, headHalfWidth to each side. For (0,0) to (10,0) with length 4 and
     * half-width 2, the corners are (10,0), (6,2) and (6,-2). Equal end points give 0/0 = NaN,
     * which the int casts turn into 0.
     */
    public static void drawArrowHead(final Graphics editableGraphics, final int fromX, final int fromY, final int toX, final int toY, final int headLength, final int headHalfWidth) {
        final int dx = toX - fromX;
        final int dy = toY - fromY;
        final double length = Math.sqrt(dx * dx + dy * dy);
        final double leftBase = length - headLength;
        final double rightBase = length - headLength;
        final double negativeHalfWidth = -headHalfWidth;
        final double sin = dy / length;
        final double cos = dx / length;
        // Rotates the local point (along, across) by the line's direction using cos and sin, then
        // shifts it by the start point into screen coordinates.
        final double x1 = leftBase * cos - headHalfWidth * sin + fromX;
        final double y1 = leftBase * sin + headHalfWidth * cos + fromY;
        final double x2 = rightBase * cos - negativeHalfWidth * sin + fromX;
        final double y2 = rightBase * sin + negativeHalfWidth * cos + fromY;
        final int pointCount = 3;
        final int[] x3 = { toX, (int)x1, (int)x2 };
        final int[] y3 = { toY, (int)y1, (int)y2 };
        editableGraphics.drawLine(fromX, fromY, toX, toY);
        editableGraphics.fillPolygon(x3, y3, pointCount);
    }

    public static void drawCircle(final Graphics graphics, final int centerX, final int centerY, final int radius) {
        // Converts the centre and radius into the bounding box drawOval expects; radius 5 at
        // (10,10) gives the box from (5,5), 10 wide.
        graphics.drawOval(centerX - radius, centerY - radius, radius * 2, radius * 2);
    }

    public static void fillCircle(final Graphics graphics, final int centerX, final int centerY, final int radius) {
        graphics.fillOval(centerX - radius, centerY - radius, radius * 2, radius * 2);
    }

    /**
     * Only the first y is used, truncated to int, so the line is treated as horizontal. The radius
     * is a quarter of the horizontal span rounded up: for x from 0 to 20 at y 5, the radius is 5
     * and the circle fills x 0 to 10 at the start or x 10 to 20 at the end.
     */
    public static void drawSemicircleEnd(final Graphics2D editableGraphics2D, final Line2D line2D, final boolean filled, final boolean atStart) {
        final double x1 = line2D.getX1();
        final double x2 = line2D.getX2();
        final double y = (int)line2D.getY1();
        final double abs = Math.abs(Math.ceil((x2 - x1) / 4.0));
        final Ellipse2D.Double ellipse = new Ellipse2D.Double();
        if (atStart) {
            // setFrameFromCenter takes a centre and one corner; a corner offset by (abs, abs)
            // makes a circle of radius abs whose edge touches the line's end.
            ellipse.setFrameFromCenter(x1 + abs, y, x1 + abs * 2.0, y + abs);
        }
        else {
            ellipse.setFrameFromCenter(x2 - abs, y, x2 - abs * 2.0, y + abs);
        }
        // The outline is drawn first and the fill, in the same paint, covers its inner half when
        // filled is true.
        editableGraphics2D.draw(ellipse);
        if (filled) {
            editableGraphics2D.fill(ellipse);
        }
    }

    public static Rectangle2D measureTextBounds(final Graphics graphics, final String[] lines) {
        return measureTextLines(graphics, lines, null);
    }

    public static Rectangle2D measureTextLines(final Graphics graphics, final String[] lines, final ArrayList lineBounds) {
        final FontMetrics fontMetrics = graphics.getFontMetrics();
        double offsetY = 0.0;
        Rectangle2D totalBounds = null;
        for (final String s : lines) {
            final Rectangle2D bounds2D = fontMetrics.getStringBounds(s, graphics);
            bounds2D.setRect(bounds2D.getX(), bounds2D.getHeight() + offsetY, bounds2D.getWidth(), bounds2D.getHeight());
            offsetY = bounds2D.getMinY();
            if (totalBounds == null) {
                // The first union starts from getBounds, an integer Rectangle rounded outward, so
                // the total is at least as large as the exact line boxes.
                totalBounds = bounds2D.getBounds();
            }
            else {
                totalBounds.add(bounds2D);
            }
            if (lineBounds != null) {
                lineBounds.add(bounds2D);
            }
        }
        return totalBounds;
    }

    public static void fitFontToBounds(final Graphics editableGraphics, final String[] lines, final Rectangle2D rectangle2D) {
        editableGraphics.getFontMetrics();
        final Rectangle2D textBounds = measureTextBounds(editableGraphics, lines);
        // The factor 0.9 leaves a tenth of the box free, and min picks the tighter side: text
        // 100x25 in a 200x50 box gives 1.8, turning a 12-point font into 21.6. An empty line array
        // gives null bounds and a NullPointerException here.
        final double scale = Math.min(rectangle2D.getWidth() / textBounds.getWidth() * 0.9, rectangle2D.getHeight() / textBounds.getHeight() * 0.9);
        final Font font = editableGraphics.getFont();
        // The new font stays on the caller's Graphics so the following draw uses it; the old font
        // is not restored.
        editableGraphics.setFont(font.deriveFont(font.getSize() * (float)scale));
    }

    /**
     * Applies each non-null style before drawing and then each non-null after value, so a caller
     * can pass its previous stroke, colour and composite to undo the change; null arguments leave
     * that setting as it was.
     */
    public static void drawShapeWithStyles(final Graphics2D graphics2D, final Shape shape, final Color color, final Stroke stroke, final Composite composite, final Color afterColor, final Stroke afterStroke, final Composite afterComposite) {
        if (stroke != null) {
            graphics2D.setStroke(stroke);
        }
        if (color != null) {
            graphics2D.setColor(color);
        }
        if (composite != null) {
            graphics2D.setComposite(composite);
        }
        graphics2D.draw(shape);
        if (afterStroke != null) {
            graphics2D.setStroke(afterStroke);
        }
        if (afterColor != null) {
            graphics2D.setColor(afterColor);
        }
        if (afterComposite != null) {
            graphics2D.setComposite(afterComposite);
        }
    }

    public static void fillRectWithAlpha(final Graphics2D graphics2D, final Rectangle rectangle, final int alpha) {
        final Composite composite = graphics2D.getComposite();
        // The alpha value is turned into a Composite by HColorUtils, and the original composite is
        // put back after the fill.
        graphics2D.setComposite(HColorUtils.createComposite(alpha));
        graphics2D.fill(rectangle);
        graphics2D.setComposite(composite);
    }

    public static void fillRectWithComposite(final Graphics2D graphics2D, final Rectangle rectangle, final Composite composite) {
        final Composite oldComposite = graphics2D.getComposite();
        graphics2D.setComposite(composite);
        graphics2D.fill(rectangle);
        graphics2D.setComposite(oldComposite);
    }

    public static void fillRectWithBevel(final Graphics2D editableGraphics2D, final Rectangle rectangle, final Composite composite, final boolean bevel) {
        final Composite oldComposite = editableGraphics2D.getComposite();
        editableGraphics2D.setComposite(composite);
        if (bevel) {
            // fill3DRect raises the rectangle by lightening and darkening its edges from the
            // current colour; the composite still applies to it.
            editableGraphics2D.fill3DRect(rectangle.x, rectangle.y, rectangle.width, rectangle.height, true);
        }
        else {
            editableGraphics2D.fill(rectangle);
        }
        editableGraphics2D.setComposite(oldComposite);
    }

    public static void drawUnderlinedText(final Graphics graphics, final Rectangle rectangle, final String s, final int mnemonicIndex, final Font font, final Color color, final Rectangle clip, final AffineTransform affineTransform) {
        if (s == null || s.length() == 0) {
            return;
        }
        // All font, colour, clip and transform changes go to a copy, so the caller's Graphics is
        // unchanged when the copy is disposed.
        final Graphics2D graphics2D = (Graphics2D) graphics.create();
        graphics2D.setFont(font);
        graphics2D.setColor(color);
        if (clip != null) {
            // The clip is applied before the transform, so it is in the caller's coordinates, and
            // it only narrows any clip already present.
            graphics2D.clip(clip);
        }
        if (affineTransform != null) {
            graphics2D.transform(affineTransform);
        }
        // The rectangle's y is the top of the text; adding the ascent gives the baseline.
        // BasicGraphicsUtils underlines the character at mnemonicIndex when it lies inside the
        // string.
        BasicGraphicsUtils.drawStringUnderlineCharAt(graphics2D, s, mnemonicIndex, rectangle.x, rectangle.y + graphics2D.getFontMetrics().getAscent());
        graphics2D.dispose();
    }

    public static void drawRotatedText(final Graphics graphics, final Rectangle rectangle, final String s, final int mnemonicIndex, final Font font, final Color color, final Rectangle clip, final boolean counterClockwise) {
        if (s == null || s.length() == 0) {
            return;
        }
        AffineTransform affineTransform;
        // Clockwise moves the origin to the top-right corner and turns +90 degrees, so text reads
        // downward along the right edge; counter-clockwise moves it to the bottom-left and turns
        // -90, so text reads upward from the bottom.
        if (!counterClockwise) {
            affineTransform = AffineTransform.getTranslateInstance(rectangle.x + rectangle.width,
                    rectangle.y);
            affineTransform.rotate(Math.PI / 2);
        }
        else {
            affineTransform = AffineTransform.getTranslateInstance(rectangle.x,
                    rectangle.y + rectangle.height);
            affineTransform.rotate(-Math.PI / 2);
        }
        // Only the origin of the new rectangle matters to drawUnderlinedText, so the text starts
        // at the rotated origin; for the box (10,20,16,80) turned clockwise, that origin is
        // (26,20).
        drawUnderlinedText(graphics, new Rectangle(0, 0, rectangle.width, rectangle.height), s, mnemonicIndex, font, color, clip, affineTransform);
    }

    public static void drawTextWithCaret(final Graphics2D graphics2D, final JComponent component, final String s, final int x, final int y, final int mnemonicIndex) {
        // The text antialias hint is set on the caller's Graphics and left on after the call.
        graphics2D.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        // Metrics and drawing go through SwingUtilities2 with the component, so text widths and
        // rendering follow that component's text settings.
        final FontMetrics fontMetrics = SwingUtilities2.getFontMetrics(component, graphics2D);
        final int baseline = y + fontMetrics.getAscent();
        SwingUtilities2.drawString(component, graphics2D, s, x, baseline);
        // An index outside the string, including -1, draws no underline.
        if (mnemonicIndex >= 0 && mnemonicIndex < s.length()) {
            final String substring = s.substring(0, mnemonicIndex);
            final int underlineX = x + SwingUtilities2.stringWidth(component, fontMetrics, substring);
            final int underlineY = baseline;
            final int charWidth = fontMetrics.charWidth(s.charAt(mnemonicIndex));
            // The underline is one pixel high and as wide as the marked character, placed one
            // pixel above the bottom of the descent; for "File" with index 0, it starts at x and
            // spans the width of 'F'.
            graphics2D.fillRect(underlineX, underlineY + fontMetrics.getDescent() - 1, charWidth, 1);
        }
    }

    public static void drawDefaultGrid(final Graphics2D graphics2D, final Rectangle rectangle) {
        // Uses gray, alpha 5 and a 20 by 20 grid.
        drawGrid(graphics2D, rectangle, Color.GRAY, 5, 20, 20);
    }

    public static void drawGrid(final Graphics2D graphics2D, final Rectangle rectangle, final Color color, final int alpha, final int rows, final int columns) {
        final int x = rectangle.x;
        final int y = rectangle.y;
        final int width = rectangle.width;
        final int height = rectangle.height;
        final Composite composite = graphics2D.getComposite();
        final Color oldColor = graphics2D.getColor();
        graphics2D.setColor(color);
        graphics2D.setComposite(HColorUtils.createComposite(alpha));
        // The row height comes from integer division, so 100 pixels over 20 rows gives a line
        // every 5 pixels from y to y + 95; the bottom edge gets no line. Zero rows throws
        // ArithmeticException, and a height smaller than the row count puts every line at y.
        for (int rowHeight = height / rows, i = 0; i < rows; ++i) {
            graphics2D.drawLine(x, y + i * rowHeight, x + width, y + i * rowHeight);
        }
        // Columns follow the same rule as rows: the left edge gets a line and the right edge does
        // not.
        for (int columnWidth = width / columns, j = 0; j < columns; ++j) {
            graphics2D.drawLine(x + j * columnWidth, y, x + j * columnWidth, y + height);
        }
        // Colour and composite are both restored, so the grid leaves no state behind.
        graphics2D.setColor(oldColor);
        graphics2D.setComposite(composite);
    }

    /**
     * Inner points get pointColor markers first, and the first and last points are drawn
     * afterwards in their own colours so they sit on top. A one-point list counts only as the
     * start, because the index 0 test comes first. The Graphics colour is left at the last colour
     * used.
     */
    public static void drawPolylineEndpoints(final Graphics2D editableGraphics2D, final AbstractList list, final Color startColor, final Color endColor, final Color pointColor, final double scale, final boolean large) {
        if (list == null) {
            return;
        }
        final Iterator iterator = list.iterator();
        int index = 0;
        Point first = null;
        Point last = null;
        editableGraphics2D.setColor(pointColor);
        while (iterator.hasNext()) {
            final Point current = (Point) iterator.next();
            if (index == 0) {
                first = current;
            }
            else if (index == list.size() - 1) {
                last = current;
            }
            else {
                drawPointMarker(editableGraphics2D, current, scale, large);
            }
            ++index;
        }
        if (first != null) {
            editableGraphics2D.setColor(startColor);
            drawPointMarker(editableGraphics2D, first, scale, large);
        }
        if (last != null) {
            editableGraphics2D.setColor(endColor);
            drawPointMarker(editableGraphics2D, last, scale, large);
        }
    }

    public static void drawPointMarker(final Graphics2D editableGraphics2D, final Point point, final double scale, final boolean large) {
        // The marker size shrinks as the scale grows but never below 12: scale 1 gives 40, scale 4
        // gives 12 rather than 10, and large doubles either value.
        double size = Math.max(12.0, 40.0 / scale);
        if (large) {
            size *= 2.0;
        }
        // Two concentric diamonds; at scale 1, the outer one gets size 20 and the inner one 10,
        // which drawDiamond halves again to 10 and 5 pixels from the centre.
        drawDiamond(editableGraphics2D, point, size / 2.0);
        drawDiamond(editableGraphics2D, point, size / 2.0 * 0.5);
    }

    public static void drawDiamond(final Graphics2D graphics2D, final Point point, final double size) {
        // Adding 0.5 before the cast rounds a positive half-size to the nearest int; the point's
        // coordinates are truncated.
        final int half = (int) (size / 2.0 + 0.5);
        final int centerX = (int)point.getX();
        final int centerY = (int)point.getY();
        final int[] x = new int[4];
        final int[] y = new int[4];
        x[0] = centerX - half;
        y[0] = centerY;
        x[1] = centerX;
        y[1] = centerY + half;
        x[2] = centerX + half;
        y[2] = centerY;
        x[3] = centerX;
        y[3] = centerY - half;
        graphics2D.drawPolygon(x, y, 4);
    }

    public static void fillCheckerboard(final Graphics2D graphics2D, final int x, final int y, final int width, final int height, final int cellSize, final Color color, final Color otherColor) {
        // The +1 adds a partial cell when the size does not divide evenly: width 25 with cells of
        // 10 gives three columns of 10, 10 and 5 pixels. When it does divide, the extra column is
        // computed with width 0 and fills nothing. A cellSize of 0 throws ArithmeticException.
        final int columns = width / cellSize + 1;
        final int rows = height / cellSize + 1;
        for (int i = 0; i < columns; ++i) {
            for (int j = 0; j < rows; ++j) {
                // Cells where column plus row is even get color, so the top-left cell always takes
                // the first colour; a null colour leaves those cells unpainted.
                final Color cellColor = ((i + j) % 2 == 0) ? color : otherColor;
                if (cellColor != null) {
                    graphics2D.setPaint(cellColor);
                    // The ternaries shorten only the last column or row so that no cell extends
                    // past x + width or y + height.
                    graphics2D.fillRect(x + i * cellSize, y + j * cellSize, ((x + i * cellSize + cellSize > x + width) ? (width - i * cellSize) : cellSize), ((y + j * cellSize + cellSize > y + height) ? (height - j * cellSize) : cellSize));
                }
            }
        }
    }

    public static void drawLine2D(final Graphics2D editableGraphics2D, final Line2D line2D) {
        // Casting truncates each coordinate toward zero, so 2.9 and 2.1 both land on pixel 2.
        editableGraphics2D
                .drawLine((int) line2D.getX1(), (int) line2D.getY1(), (int) line2D.getX2(), (int) line2D.getY2());
    }

    public static void drawLinePoints(final Graphics2D graphics2D, final Point point, final Point point2) {
        graphics2D.drawLine(point.x, point.y, point2.x, point2.y);
    }

    public static void drawLinePoints2D(final Graphics2D graphics2D, final Point2D point2D, final Point2D point2D2) {
        graphics2D.drawLine((int) point2D.getX(), (int) point2D.getY(), (int) point2D2.getX(), (int) point2D2.getY());
    }

    public static void fillRect(final Graphics2D editableGraphics2D, final Rectangle rectangle) {
        editableGraphics2D.fillRect(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
    }

    public static void drawRect(final Graphics2D editableGraphics2D, final Rectangle rectangle) {
        editableGraphics2D.drawRect(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
    }

    public static void draw3DRect(final Graphics2D graphics2D, final Rectangle rectangle, final boolean raised) {
        graphics2D.draw3DRect(rectangle.x, rectangle.y, rectangle.width, rectangle.height, raised);
    }

    public static void fill3DRect(final Graphics2D graphics2D, final Rectangle rectangle, final boolean raised) {
        graphics2D.fill3DRect(rectangle.x, rectangle.y, rectangle.width, rectangle.height, raised);
    }

    public static void drawLineShape(final Graphics2D graphics2D, final Line2D line2D, final double size) {
        // GeometryUtils may return null, in which case nothing is drawn; otherwise both outline
        // and interior are painted with the current paint.
        final Shape shape = GeometryUtils.createLineShape(line2D, size);
        if (shape == null) {
            return;
        }
        graphics2D.draw(shape);
        graphics2D.fill(shape);
    }

    public static void drawLineShapeWithWidths(final Graphics2D graphics2D, final Line2D line2D, final double length, final double width) {
        // The same null check and outline-then-fill order as drawLineShape.
        final Shape shape = GeometryUtils.createLineShapeWithWidths(line2D, length, width);
        if (shape == null) {
            return;
        }
        graphics2D.draw(shape);
        graphics2D.fill(shape);
    }

    public static void clearImage(final BufferedImage bufferedImage) {
        final Graphics2D graphics2D = bufferedImage.createGraphics();
        // The Clear rule writes zero into every component regardless of paint, so a translucent
        // image becomes fully transparent; the Graphics is disposed after the fill.
        graphics2D.setComposite(AlphaComposite.Clear);
        graphics2D.fillRect(0, 0, bufferedImage.getWidth(), bufferedImage.getHeight());
        graphics2D.dispose();
    }

    public static void drawShadowedText(final Graphics graphics, final Color color, final Color shadowColor, final String s, final int mnemonicIndex, final int x, final int y) {
        // Works on a copy so the antialias hint and colours do not reach the caller's Graphics.
        final Graphics2D graphics2D = (Graphics2D) graphics.create();
        graphics2D.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        graphics2D.setColor(shadowColor);
        // The shadow is drawn one pixel lower and first, so the main text painted next covers its
        // upper part and only a lower edge shows.
        BasicGraphicsUtils.drawStringUnderlineCharAt(graphics2D, s, mnemonicIndex, x, y + 1);
        graphics2D.setColor(color);
        BasicGraphicsUtils.drawStringUnderlineCharAt(graphics2D, s, mnemonicIndex, x, y);
    }

    public static void drawStringIfFits(final Graphics2D graphics2D, final double scale, final String s, final int x, final int y) {
        // Draws only when the font would be at least 4 after scaling: a 10-point font at scale 0.3
        // gives 3 and is skipped, while at 0.4 it gives 4 and is drawn.
        if (getScaledFontSize(graphics2D.getFont(), scale) > 3) {
            graphics2D.drawString(s, x, y);
        }
    }

    public static void drawBytesIfFits(final Graphics2D graphics2D, final double scale, final byte[] data, final int offset, final int length, final int x, final int y) {
        if (getScaledFontSize(graphics2D.getFont(), scale) > 3) {
            graphics2D.drawBytes(data, offset, length, x, y);
        }
    }

    public static int getScaledFontSize(final Font font, final double scale) {
        // Uses the fractional size and truncates the product, so 10.5 at scale 0.38 gives 3.
        return (int) (font.getSize2D() * scale);
    }

    public static Shape createRectangleShape(final int x, final int y, final int width, final int height) {
        // Square corners with radius 0 give a closed rectangle traced from the top-left, down the
        // left side, across the bottom and up the right side.
        return createStyledShape(x, y, width, height, 0.0, ShapeStyle.SQUARE, ShapeStyle.SQUARE, ShapeStyle.SQUARE, ShapeStyle.SQUARE);
    }

    public static Shape createRectanglePath(final int x, final int y, final int width, final int height) {
        // The cast depends on sharedPath being a Path2D.Double, and reset discards the previous
        // caller's shape before the new one is traced.
        final Path2D.Double path = (Path2D.Double) StrokeFactory.sharedPath;
        path.reset();
        // Traces only three sides, from the top-right to the top-left, down and across to the
        // bottom-right, without closing, so stroking it leaves the right side undrawn.
        path.moveTo(x + width, y);
        path.lineTo(x, y);
        path.lineTo(x, y + height);
        path.lineTo(x + width, y + height);
        return path;
    }

    public static Shape createCheckmarkShape(final int x, final int y, final int width, final int height) {
        // Works on a 12 by 12 unit grid scaled to the box; a 24 by 24 box gives units of 2 and
        // points (0,14), (4,14), (9.5,20), (18,0), (22,0) and (10,24), closed into a checkmark
        // with thickness.
        final double unitX = width / 12.0;
        final double unitY = height / 12.0;
        final Path2D.Double path = (Path2D.Double) StrokeFactory.sharedPath;
        path.reset();
        path.moveTo(x, y + 7.0 * unitY);
        path.lineTo(x + 2.0 * unitX, y + 7.0 * unitY);
        path.lineTo(x + 4.75 * unitX, y + 10.0 * unitY);
        path.lineTo(x + 9.0 * unitX, (double) y);
        path.lineTo(x + 11.0 * unitX, (double) y);
        path.lineTo(x + 5.0 * unitX, y + 12.0 * unitY);
        path.closePath();
        return path;
    }

    public static Shape createLeftTriangle(final double x, final double y, final double width, final double height) {
        final Path2D.Double path = (Path2D.Double) StrokeFactory.sharedPath;
        path.reset();
        // The two right-hand corners are the top and bottom of the box, and the tip is the left
        // edge's midpoint, so the triangle points left.
        path.moveTo(x + width, y);
        path.lineTo(x, y + height / 2.0);
        path.lineTo(x + width, y + height);
        path.closePath();
        return path;
    }

    public static Shape createRightTriangle(final double x, final double y, final double width, final double height) {
        final Path2D.Double path = (Path2D.Double) StrokeFactory.sharedPath;
        path.reset();
        // The mirror of createLeftTriangle: the tip is the right edge's midpoint.
        path.moveTo(x, y);
        path.lineTo(x + width, y + height / 2.0);
        path.lineTo(x, y + height);
        path.closePath();
        return path;
    }

    /**
     * An instance method, so it needs a StrokeFactory object, though it uses only the static
     * shared path; the apex is the top edge's midpoint.
     */
    public Shape createUpTriangle(final double x, final double y, final double width, final double height) {
        final Path2D.Double path = (Path2D.Double) StrokeFactory.sharedPath;
        path.reset();
        path.moveTo(x, y + height);
        path.lineTo(x + width / 2.0, y);
        path.lineTo(x + width, y + height);
        path.closePath();
        return path;
    }

    /**
     * Also an instance method; the apex is the bottom edge's midpoint and the base is the top
     * edge.
     */
    public Shape createDownTriangle(final double x, final double y, final double width, final double height) {
        final Path2D.Double path = (Path2D.Double) StrokeFactory.sharedPath;
        path.reset();
        path.moveTo(x, y);
        path.lineTo(x + width / 2.0, y + height);
        path.lineTo(x + width, y);
        path.closePath();
        return path;
    }

    /**
     * Traces a two-pixel band along the top of a pill whose end radius is half the height. For a
     * box of 40 by 20 at the origin, the path goes from (0,10) over a curve to (10,0), across to
     * (30,0), and down to (40,10), then returns two pixels lower via (29,2) and (11,2) to (1,10).
     */
    public static Shape createRoundedRectShape(final int x, final int y, final int width, final int height) {
        final int radius = height / 2;
        final int right = x + width;
        final double centerY = y + radius;
        final Path2D.Double path = (Path2D.Double) StrokeFactory.sharedPath;
        path.reset();
        path.moveTo(x, centerY);
        path.quadTo(x, y, x + radius, (double) y);
        path.lineTo(right - radius, (double) y);
        path.quadTo(right, y, right, centerY);
        path.lineTo(right - 1, centerY);
        path.quadTo(right - 2, y + 2, right - radius - 1.0, y + 2);
        path.lineTo(x + radius + 1.0, y + 2);
        path.quadTo(x + 2, y + 2, x + 1, centerY);
        path.closePath();
        return path;
    }

    public static Shape createFrameShape(final int x, final int y, final int width, final int height) {
        final int left = x;
        final int top = y;
        final int right = x + width;
        final int bottom = y + height;
        // The outer left, bottom and right sides are traced first; the inner rectangle, inset by
        // 1.4, is then traced and the path returns to the top edge. The even-odd winding of
        // sharedPath makes the inner area a hole, so a fill gives a frame about 1.4 wide.
        final Path2D.Double path = (Path2D.Double) StrokeFactory.sharedPath;
        path.reset();
        path.moveTo(left, top);
        path.lineTo(left, bottom);
        path.lineTo(right, bottom);
        path.lineTo(right, top);
        final float innerLeft = left + 1.4f;
        final float innerTop = top + 1.4f;
        final float innerRight = right - 1.4f;
        final float innerBottom = bottom - 1.4f;
        path.lineTo(innerRight, top);
        path.lineTo(innerRight, innerBottom);
        path.lineTo(innerLeft, innerBottom);
        path.lineTo(innerLeft, innerTop);
        path.lineTo(innerRight, innerTop);
        path.lineTo(innerRight, top);
        path.closePath();
        return path;
    }

    public static Shape createCircleShape(final int x, final int y, final int diameter) {
        return createEllipseShape(x, y, diameter, diameter);
    }

    private static Shape createEllipseShape(final int x, final int y, final int width, final int height) {
        // Refills the one shared ellipse, so a second call changes the shape returned by the
        // first.
        final Ellipse2D.Float ellipse = (Ellipse2D.Float) StrokeFactory.sharedEllipse;
        ellipse.setFrame(x, y, width, height);
        return ellipse;
    }

    /**
     * Traces the corners in order top-left, bottom-left, bottom-right, top-right and then closes
     * the path. A rounded corner replaces the point with a quadratic curve through it: a rounded
     * top-left at (0,0) with radius 5 starts at (5,0) and curves to (0,5).
     */
    private static Shape createStyledShape(final int x, final int y, final int width, final int height, final double radius, final ShapeStyle topLeft, final ShapeStyle bottomLeft, final ShapeStyle bottomRight, final ShapeStyle topRight) {
        final int left = x;
        final int top = y;
        final int right = x + width;
        final int bottom = y + height;
        final Path2D.Double path = (Path2D.Double) StrokeFactory.sharedPath;
        path.reset();
        // A corner style that matches neither case adds no segment for that corner.
        switch (topLeft) {
            case SQUARE: {
                path.moveTo(left, top);
                break;
            }
            case ROUNDED: {
                path.moveTo(left + radius, top);
                path.quadTo(left, top, left, top + radius);
                break;
            }
        }
        switch (bottomLeft) {
            case SQUARE: {
                path.lineTo(left, bottom);
                break;
            }
            case ROUNDED: {
                path.lineTo(left, bottom - radius);
                path.quadTo(left, bottom, left + radius, bottom);
                break;
            }
        }
        switch (bottomRight) {
            case SQUARE: {
                path.lineTo(right, bottom);
                break;
            }
            case ROUNDED: {
                path.lineTo(right - radius, bottom);
                path.quadTo(right, bottom, right, bottom - radius);
                break;
            }
        }
        switch (topRight) {
            case SQUARE: {
                path.lineTo(right, top);
                break;
            }
            case ROUNDED: {
                path.lineTo(right, top + radius);
                path.quadTo(right, top, right - radius, top);
                break;
            }
        }
        path.closePath();
        return path;
    }

    /**
     * Has the same effect as setAntiAlias, written as an if and else.
     */
    public static void setAntialiasing(final Graphics graphics, final boolean enabled) {
        final Graphics2D graphics2D = (Graphics2D) graphics;
        if (enabled) {
            graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        }
        else {
            graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        }
    }

    /**
     * Unlike setTextAntiAlias, enabling picks LCD subpixel text in horizontal RGB order with a
     * contrast of 120, which lies in the 100 to 250 range the hint accepts; addRenderingHints
     * merges both into the existing hints.
     */
    public static void setTextAntialiasing(final Graphics graphics, final boolean enabled) {
        final Graphics2D graphics2D = (Graphics2D) graphics;
        if (enabled) {
            final Map hints = new HashMap<>();
            hints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
            hints.put(RenderingHints.KEY_TEXT_LCD_CONTRAST, 120);
            graphics2D.addRenderingHints(hints);
        }
        else {
            graphics2D.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        }
    }

    public static void fillTriangle(final Graphics2D editableGraphics2D, final int x1, final int y1, final int x2, final int y2, final int x3, final int y3, final Color color) {
        final int[] xpoints = new int[3];
        final int[] ypoints = new int[3];
        xpoints[0] = x1;
        xpoints[1] = x2;
        xpoints[2] = x3;
        ypoints[0] = y1;
        ypoints[1] = y2;
        ypoints[2] = y3;
        final Polygon polygon = new Polygon(xpoints, ypoints, 3);
        // The colour is set on the caller's Graphics and not restored.
        editableGraphics2D.setColor(color);
        editableGraphics2D.fillPolygon(polygon);
    }

    public static void drawDashedRoundRect(final Graphics2D graphics2D, final int x, final int y, final int width, final int height) {
        // Uses arcs of 6 with two-pixel dashes and two-pixel gaps.
        drawDashedRoundRectStyled(graphics2D, x, y, width, height, 6, 6, 2, 2);
    }

    public static void drawDashedRoundRectStyled(final Graphics2D graphics2D, final int x, final int y, final int width, final int height, final int arcWidth, final int arcHeight, final int dashLength, final int gapLength) {
        final Stroke stroke = graphics2D.getStroke();
        // Width 1, butt caps and bevel joins, so a mitre limit of 0 is accepted; a dash and gap
        // that are both 0 make BasicStroke throw IllegalArgumentException.
        graphics2D.setStroke(new BasicStroke(1.0f, 0, 2, 0.0f, new float[]{dashLength, gapLength}, 0.0f));
        // Subtracting 1 from each size keeps the one-pixel outline inside the width by height box,
        // because drawRoundRect covers width + 1 pixels.
        graphics2D.drawRoundRect(x, y, width - 1, height - 1, arcWidth, arcHeight);
        // Only the stroke is restored; the outline uses the caller's current colour.
        graphics2D.setStroke(stroke);
    }

    public static void drawDashedBorder(final Graphics2D graphics2D, final int x, final int y, final int width, final int height, final int dashLength, final boolean top, final boolean left, final boolean bottom, final boolean right) {
        // Dashes and gaps are both dashLength long, drawn as one-pixel fillRects: dashLength 3
        // from x 0 draws pixels 0 to 2, then 6 to 8. A dashLength of 0 draws every pixel, giving a
        // solid line.
        final int step = dashLength == 0 ? 1 : 2 * dashLength;
        final int length = dashLength == 0 ? 1 : dashLength;
        for (int i = x; i < x + width; i += step) {
            if (top) {
                graphics2D.fillRect(i, y, length, 1);
            }
            if (bottom) {
                // The bottom and right edges are drawn at y + height - 1 and x + width - 1, so
                // every side stays inside the box.
                graphics2D.fillRect(i, y + height - 1, length, 1);
            }
        }
        for (int j = y; j < y + height; j += step) {
            if (left) {
                graphics2D.fillRect(x, j, 1, length);
            }
            if (right) {
                graphics2D.fillRect(x + width - 1, j, 1, length);
            }
        }
    }

    /**
     * Draws a marker at each point of the list, the points joined by lines in the stroke colour;
     * the first marker is filled with firstColor, the others with fillColor. The markers keep one
     * size on screen whatever the drawing's scale.
     */
    public static void drawMarkers(final Graphics2D g2d, final AbstractList points, final Color strokeColor, final Color firstColor, final Color fillColor, final double scale, final boolean useZoomFit) {
        if (points == null || points.isEmpty()) {
            return;
        }
        // A non-positive scale is treated as 1, so the divisions below never divide by zero.
        final double s = (scale > 0.0) ? scale : 1.0;
        // The marker diameter is 8 screen pixels divided by the scale: scale 2 gives 4, scale 0.1
        // gives 80, and scale 20 rounds 0.4 down to 0, which is raised to 1.
        final int size = Math.max(1, (int) Math.round(8.0 / s));
        final Color oldColor = g2d.getColor();
        final Stroke oldStroke = g2d.getStroke();
        // The connecting lines use the cached stroke for width 2 divided by the scale, so scale
        // 0.5 gives width 4 and scale 4 truncates to width 0.
        g2d.setStroke(getCachedStrokeDivided(2, s));
        Point previous = null;
        for (int i = 0; i < points.size(); ++i) {
            final Point p = (Point) points.get(i);
            if (previous != null) {
                g2d.setColor(strokeColor);
                g2d.drawLine(previous.x, previous.y, p.x, p.y);
            }
            previous = p;
        }
        // A second pass draws all markers after all lines, so no line crosses a marker; size / 2
        // is integer division, so an odd size sits half a pixel off centre.
        for (int i = 0; i < points.size(); ++i) {
            final Point p = (Point) points.get(i);
            g2d.setColor((i == 0) ? firstColor : fillColor);
            g2d.fillOval(p.x - size / 2, p.y - size / 2, size, size);
            g2d.setColor(strokeColor);
            g2d.drawOval(p.x - size / 2, p.y - size / 2, size, size);
        }
        // Both the colour and the stroke are put back, so the caller's Graphics is left as it was.
        g2d.setColor(oldColor);
        g2d.setStroke(oldStroke);
    }

    /** Draws text at (x, y) of a drawing at the given scale, keeping its size on screen. */
    public static void drawString(final Graphics2D g2d, final double scale, final String text, final int x, final int y) {
        // Translating first and scaling second keeps the text origin at (x, y) in drawing units
        // while shrinking the glyphs by the scale: at scale 2, a 12-point font draws 6 units tall.
        // A non-positive scale draws at the normal size, and setTransform puts the caller's
        // transform back.
        final AffineTransform old = g2d.getTransform();
        g2d.translate(x, y);
        if (scale > 0.0) {
            g2d.scale(1.0 / scale, 1.0 / scale);
        }
        g2d.drawString(text, 0, 0);
        g2d.setTransform(old);
    }

    /** Draws bytes as text at (x, y) of a drawing at the given scale, keeping their size on screen. */
    public static void drawBytes(final Graphics2D g2d, final double scale, final byte[] data, final int offset, final int length, final int x, final int y) {
        // The same translate-then-scale order as drawString; a non-positive scale draws unscaled,
        // and the caller's transform is put back afterwards.
        final AffineTransform old = g2d.getTransform();
        g2d.translate(x, y);
        if (scale > 0.0) {
            g2d.scale(1.0 / scale, 1.0 / scale);
        }
        g2d.drawBytes(data, offset, length, 0, 0);
        g2d.setTransform(old);
    }

    static {
        // This second static block runs after the first, since static initialisers run in textual
        // order, and both finish before any method can be called.
        rotateMinus90 = AffineTransform.getRotateInstance(Math.toRadians(-90.0));
        rotatePlus90 = AffineTransform.getRotateInstance(Math.toRadians(90.0));
        // 3 is the value of Transparency.TRANSLUCENT.
        TRANSLUCENT_TYPE = 3;
        // The argument 0 is Path2D.WIND_EVEN_ODD, so every shape built on this path fills with the
        // even-odd rule; this is what turns the inner rectangle in createFrameShape into a hole.
        StrokeFactory.sharedPath = new Path2D.Double(0);
        // A Float ellipse, matching the cast in createEllipseShape.
        StrokeFactory.sharedEllipse = new Ellipse2D.Float();
    }
}
