/*
 * Rendering helpers for the Xgd drawing code. They convert proto enums (alpha, gradient, color
 * index, alignment) to AWT and layout values, decide whether a layer is drawn, fill shapes through
 * the Xgd's graphics manager, and write debug output. Pattern paints are kept in a static
 * two-level cache shared by all callers: gradient first, then color. Every debug and timing helper
 * is gated by debugEnabled. That flag is read from HSystem when the class loads but is public and
 * can be changed later.
 */
package ui.data.xgd.utils;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.HashMap;

import ui.data.xgd.Xgd;
import ui.data.xgd.db.node.layer.XgdLayer;
import ui.data.xgd.proto.Alignment;
import ui.data.xgd.proto.Alpha;
import ui.data.xgd.proto.ColorIndex;
import ui.data.xgd.proto.Gradient;
import ui.data.xgd.proto.XgdType;
import ui.utils.HSystem;
import ui.utils.NumberUtils;
import ui.utils.Strings;
import ui.utils.TimeUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.color.PatternType;
import ui.utils.swing.layout.text.VerticalAlignment;

public final class XgdRenderUtils
{
    // pattern paints cached per gradient, then per color
    public static final HashMap paintCache = new HashMap(10);
    /**
     * When false, debug output is silent, now() returns 0 and formatElapsed returns an empty
     * string.
     */
    public static boolean debugEnabled = HSystem.isDebugXgd();

    /**
     * Turns the alpha into a 0 to 10 level through getAlphaLevel and passes it to HColorUtils. A
     * null alpha therefore gives level 10.
     */
    public static Composite getComposite(final Alpha alpha)
    {
        return HColorUtils.createComposite(getAlphaLevel(alpha));
    }

    /**
     * A null color is treated as black. Only the diagonal-cross and dense gradients produce a
     * paint. Every other gradient returns null, and that null is not cached.
     */
    public static Paint getPattern(final Gradient gradient, Color color)
    {
        if (color == null) {
            color = Color.BLACK;
        }
        // A gradient that is cached without this color falls through, so a paint is created and
        // added to the existing inner map.
        if (paintCache.containsKey(gradient)) {
            final Paint cached = (Paint) ((HashMap) paintCache.get(gradient)).get(color);

            if (cached != null) {
                return cached;
            }
        }

        Paint pw = null;

        switch (gradient) {
            case XGD_DIAGONAL_CROSS_PATTERN:
                pw = HColorUtils.createCustomPaint(PatternType.DIAGONAL_CROSS_PATTERN, color);
                break;

            case XGD_DENSES_PATTERN:
                pw = HColorUtils.createCustomPaint(PatternType.CRISS_CROSS_PATTERN, color);
                break;

            default:
                        return null;
        }

        // Reusing an existing inner map keeps the colors cached earlier for the same gradient. The
        // outer put then just stores the same map again.
        HashMap hm = (HashMap) paintCache.get(gradient);

        if (hm == null) {
            hm = new HashMap(2);
        }
        hm.put(color, pw);
        paintCache.put(gradient, hm);
        return pw;
    }

    /**
     * Maps hollow to 0 and each ten-percent step to one unit, up to 10 for ALPHA_100; ALPHA_30
     * gives 3. A null alpha counts as opaque (10), while an unlisted constant falls to 0.
     */
    public static int getAlphaLevel(final Alpha alpha)
    {
        if (alpha == null) {
            return 10;
        }
        switch (alpha) {
            case HOLLOW:
                return 0;
            case ALPHA_10:
                return 1;
            case ALPHA_20:
                return 2;
            case ALPHA_30:
                return 3;
            case ALPHA_40:
                return 4;
            case ALPHA_50:
                return 5;
            case ALPHA_60:
                return 6;
            case ALPHA_70:
                return 7;
            case ALPHA_80:
                return 8;
            case ALPHA_90:
                return 9;
            case ALPHA_100:
                return 10;
            default:
                return 0;
        }
    }

    /**
     * The color depends only on the index's numeric value. A null index throws.
     */
    public static Color toColor(final ColorIndex c)
    {
        return HColorUtils.generateColor(c.getNumber());
    }

    /**
     * LEFT maps to LEADING, and both RIGHT and TRAILING map to TRAILING. Any other value,
     * including TOP or BOTTOM, maps to LEADING.
     */
    public static ui.utils.swing.layout.text.Alignment toHAlign(final Alignment ha)
    {
        switch (ha) {
            case LEFT:
                return ui.utils.swing.layout.text.Alignment.LEADING;
            case CENTER:
                return ui.utils.swing.layout.text.Alignment.CENTER;
            case RIGHT:
            case TRAILING:
                return ui.utils.swing.layout.text.Alignment.TRAILING;
            default:
                return ui.utils.swing.layout.text.Alignment.LEADING;
        }
    }

    /**
     * Only CENTER and TOP differ from the BOTTOM default, so a value such as LEFT gives BOTTOM.
     */
    public static VerticalAlignment toVAlign(final Alignment va)
    {
        switch (va) {
            case CENTER:
                return VerticalAlignment.CENTER;
            case TOP:
                return VerticalAlignment.TOP;
            case BOTTOM:
                return VerticalAlignment.BOTTOM;

            default:
                return VerticalAlignment.BOTTOM;
        }
    }

    /**
     * r holds x, y, width and height, and only the origin is shifted. For example, {5, 6, 10, 20}
     * with x=100 and y=200 gives a rectangle at 105,206 sized 10 by 20. An array shorter than four
     * elements throws.
     */
    public static Rectangle makeRect(final int[] r, final int x, final int y)
    {
        return new Rectangle(r[0] + x, r[1] + y, r[2], r[3]);
    }

    public static int getWidth(final int[] r)
    {
        return r[2];
    }

    public static int getHeight(final int[] r)
    {
        return r[3];
    }

    public static void processGraphicsContext(final Xgd xgd)
    {
        xgd.m_currentLayer.processGraphicsContext(xgd);
    }

    /**
     * Layers flagged for full view always draw, and their hidden flag is left untouched. In world
     * view only the tile layer returns true, and it is marked temporarily hidden; other layers are
     * unmarked and return false. Otherwise the scale factor decides through XgdLayerUtils.canDraw.
     * The tile layer never returns false here; its temporary hidden flag carries the scale
     * decision instead.
     */
    public static boolean isLayerVisible(final Xgd xgd, final XgdLayer layer)
    {
        boolean ret;

        if (layer.isShowOnFullView()) {
            ret = true;
        } else if (xgd.m_graphicalView.m_isDrawWorld) {
            if (layer.equalsTo(XgdType.XGD_TILE)) {
                layer.setHiddenTemporary(true);
                ret = true;
            } else {
                layer.setHiddenTemporary(false);
                ret = false;
            }
        } else {
            ret = XgdLayerUtils.canDraw((float) xgd.m_graphicalView.getScaleFactor(), layer);
            if (layer.equalsTo(XgdType.XGD_TILE)) {
                if (!ret) {
                    layer.setHiddenTemporary(true);
                    ret = true;
                } else {
                    layer.setHiddenTemporary(false);
                }
            }
        }
        return ret;
    }

    /**
     * expr is tested first, so a false expr never reads the current layer. A missing current layer
     * gives false.
     */
    public static boolean isTestOrWireLayer(final Xgd xgd, final boolean expr)
    {
        return expr && xgd.m_currentLayer != null
                && (xgd.m_currentLayer.equalsTo(XgdType.XGD_TEST) || xgd.m_currentLayer.equalsTo(XgdType.XGD_WIRE));
    }

    /**
     * With no current layer the result is expr itself. Otherwise expr must hold and the current
     * layer must not be the tile layer.
     */
    public static boolean isNotTileLayer(final Xgd xgd, final boolean expr)
    {
        boolean ret;

        if (xgd.m_currentLayer == null) {
            ret = expr;
        } else {
            ret = expr && !xgd.m_currentLayer.equalsTo(XgdType.XGD_TILE);
        }
        return ret;
    }

    public static boolean isDebug()
    {
        return debugEnabled;
    }

    /**
     * Returns 0 when debugging is off. The debug helpers that take this start time return early or
     * print nothing in that state.
     */
    public static long now()
    {
        return debugEnabled ? TimeUtils.now() : 0;
    }

    public static void debug(final String msg)
    {
        debug(msg, false);
    }

    public static void debugElapsed(final String msg, final long since)
    {
        debug(msg + ": " + formatElapsed(since), false);
    }

    /**
     * Prints only when at least minThreshold seconds have passed. With a 0.5 threshold, a 0.3s
     * step is dropped and a 1.2s step is printed.
     */
    public static void debugIfSlow(final String msg, final long since, final float minThreshold)
    {
        if (!debugEnabled) {
            return;
        }
        if (TimeUtils.getTimeDiffInSeconds(since) < minThreshold) {
            return;
        }

        debug(msg + " Elapsed Time: " + formatElapsed(since), false);
    }

    /**
     * A message that Strings.isValid rejects prints only a newline. Messages starting with ten
     * dashes are printed as separators without the prefix, and all others get the "Device Debug: "
     * prefix. forceShow only appends a trailing newline.
     */
    public static void debug(final String msg, final boolean forceShow)
    {
        if (!debugEnabled) {
            return;
        }

        if (!Strings.isValid(msg)) {
            HSystem.out("\n");
        } else if (msg.startsWith("----------")) {
            HSystem.out(msg + (forceShow ? "\n" : ""));
        } else {
            HSystem.out("Device Debug: " + msg + (forceShow ? "\n" : ""));
        }
    }

    /**
     * debugEnabled must also be true, because output goes through debug.
     */
    public static void debugInGuiArchitect(final String msg)
    {
        if (HSystem.isGuiArchitectMode()) {
            debug(msg, false);
        }
    }

    public static void drawShape(final Xgd xgd, final Shape sh)
    {
        xgd.m_mgr.draw(sh);
    }

    /**
     * A non-null color is set before filling. The previous color is restored only when
     * bChangeColor is true; with false, the new color stays on the graphics afterwards. The old
     * color is read from m_mgr.graphics but restored through m_mgr.setColor.
     */
    public static void fillShape(final Xgd xgd, final Shape sh, final Color color, final boolean bChangeColor)
    {
        Color oldc = null;

        if (bChangeColor && color != null) {
            oldc = xgd.m_mgr.graphics.getColor();
        }
        if (color != null) {
            xgd.m_mgr.setColor(color);
        }

        xgd.m_mgr.fill(sh);
        if (bChangeColor && oldc != null) {
            xgd.m_mgr.setColor(oldc);
        }
    }

    /**
     * Follows the same save, fill and restore order as fillShape, but for the composite and
     * directly on m_mgr.graphics. Unlike the other helpers it is an instance method, so calling it
     * needs an XgdRenderUtils instance.
     */
    public final void fillShapeComposite(final Xgd xgd, final Shape sh, final Composite composite, final boolean bChangeComposite)
    {
        Composite oldc = null;

        if (bChangeComposite && composite != null) {
            oldc = xgd.m_mgr.graphics.getComposite();
        }
        if (composite != null) {
            xgd.m_mgr.graphics.setComposite(composite);
        }

        xgd.m_mgr.fill(sh);
        if (bChangeComposite && oldc != null) {
            xgd.m_mgr.graphics.setComposite(oldc);
        }
    }

    /**
     * Prints the rectangle with its origin shifted by the offsets. A null array prints nothing.
     */
    public static void debugRect(final int xOffset, final int yOffset, final int[] r)
    {
        if (r == null) {
            return;
        }

        final int x = r[0] + xOffset;
        final int y = r[1] + yOffset;

        debug(x + ", " + y + ", " + r[2] + ", " + r[3]);
    }

    /**
     * Seconds since start are rounded to one decimal by NumberUtils and followed by "s". Returns
     * an empty string when debugging is off.
     */
    public static String formatElapsed(final long start)
    {
        return debugEnabled ? NumberUtils.roundTo1DigitFloat(TimeUtils.getTimeDiffInSeconds(start)) + "s" : "";
    }
}
