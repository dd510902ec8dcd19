/*
 * Static color toolkit with no instances. It gathers look-and-feel colors read from UIManager with
 * fixed fallbacks, fixed theme colors, RGB blending through one private mix routine, hex and
 * decimal text parsing, and a lazily built palette of generated colors shared by all callers. The
 * palette and the set of colors already handed out are the only mutable shared state. The palette
 * is published through a volatile field with double-checked locking, and the used set is guarded
 * by its own lock. Paints and painters are new objects on each call.
 */
package ui.utils.swing.color;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.UIManager;

import org.jdesktop.swingx.painter.MattePainter;
import org.jdesktop.swingx.painter.Painter;

import ui.actions.ResourceCheckBoxMenuItem;
import ui.frmwork.resource.HResource;
import ui.utils.collection.couples.Triplet;

/**
 * Colors of the look and feel, color arithmetic (lighter, darker, blends, hue and saturation
 * changes), color text conversion, generated color palettes, and the paints and painters the
 * panels use.
 */
public final class HColorUtils {

    /**
     * Also the fallback line color of LnfBorders.createScrollPaneBorder.
     */
    public static final Color DEFAULT_BORDER_COLOR = new Color(160, 160, 160);

    public static final Color DEFAULT_INACTIVE_TEXT_COLOR = new Color(128, 128, 128);

    /** Top to bottom, dark gray to light gray over part of a cell's height. */
    public static final Paint DARK_TO_LIGHT_GRAY_PARTIAL = new GradientPaint(0, 0, new Color(200, 200, 200), 0, 12, new Color(245, 245, 245));

    /** Top half of a cell: dark gray to light gray. */
    public static final Paint DARK_TO_LIGHT_GRAY_HALF_TOP = new GradientPaint(0, 0, new Color(200, 200, 200), 0, 10, new Color(235, 235, 235));

    /** Bottom half of a cell: light gray to white. */
    public static final Paint DARK_TO_LIGHT_GRAY_HALF_BOTTOM = new GradientPaint(0, 10, new Color(235, 235, 235), 0, 20, new Color(250, 250, 250));

    /** The HTML color set: (name, "0x" RRGGBB text, Color), in menu order. */
    public static final List ms_HTMLColors = createHTMLColors();

    /**
     * Count passed to ColorPalette; lookups wrap by the size of the list it actually returns, so
     * with 256 colors index 300 gives entry 44 and index -1 gives entry 255.
     */
    private static final int PALETTE_SIZE = 256;

    /**
     * Null until first use or until initColorPalette runs. It is volatile so the unlocked read in
     * palette() sees a fully built list, and it is always replaced whole, never changed in place.
     */
    private static volatile List ms_uniquePalette = null;

    /**
     * Colors handed out by generateUniqueColor since the last resetLastColorsUsed; both methods
     * lock on the set itself.
     */
    private static final Set<Color> ms_lastColorsUsed = new HashSet<Color>();

    private HColorUtils() {
    }

    /**
     * Runs once, during class initialization, because ms_HTMLColors is set from it.
     */
    private static List createHTMLColors() {
        Object[][] table = {
            { "white", 0xFFFFFF }, { "silver", 0xC0C0C0 }, { "light gray", 0xD3D3D3 }, { "gray", 0x808080 },
            { "dark gray", 0x404040 },
            { "black", 0x000000 }, { "navy", 0x000080 }, { "blue", 0x0000FF }, { "light blue", 0xADD8E6 },
            { "cyan", 0x00FFFF }, { "teal", 0x008080 }, { "dark blue", 0x00008B },
            { "green", 0x008000 }, { "lime", 0x00FF00 }, { "light green", 0x90EE90 }, { "olive", 0x808000 },
            { "yellow", 0xFFFF00 }, { "gold", 0xFFD700 }, { "orange", 0xFFA500 }, { "brown", 0xA52A2A },
            { "red", 0xFF0000 }, { "maroon", 0x800000 }, { "pink", 0xFFC0CB }, { "magenta", 0xFF00FF },
            { "purple", 0x800080 }, { "violet", 0xEE82EE }
        };
        List list = new ArrayList();
        for (Object[] row : table) {
            int rgb = ((Integer) row[1]).intValue();
            // The text form is uppercase six-digit hex after "0x", for example 0xADD8E6 for light
            // blue. The Triplet holds name, text and Color in that order, which
            // generateHTMLColorMenuItems reads back through getObj1 to getObj3.
            list.add(new Triplet(row[0], String.format("0x%06X", rgb), new Color(rgb)));
        }
        // Unmodifiable, so callers sharing the static list cannot reorder or change the menu.
        return Collections.unmodifiableList(list);
    }

    // ---------------------------------------------------------------------------------------------
    // Look and feel colors
    // ---------------------------------------------------------------------------------------------

    private static Color ui(String key, Color fallback) {
        // Every look-and-feel getter goes through here. UIManager is read on each call, so a
        // switch of look and feel is picked up, and the fallback covers keys the current look and
        // feel does not define.
        Color c = UIManager.getColor(key);
        return c != null ? c : fallback;
    }

    public static Color getDefaultPanelBackground() {
        return ui("Panel.background", new Color(238, 238, 238));
    }

    public static Color getDialogPanelBackground() {
        // Falls back to the panel background, which may itself fall back to (238, 238, 238).
        return ui("OptionPane.background", getDefaultPanelBackground());
    }

    public static Color getLabelForeground() {
        return ui("Label.foreground", Color.black);
    }

    public static Color getSelectionBackground() {
        return ui("Table.selectionBackground", new Color(184, 207, 229));
    }

    public static Color getSelectionForeground() {
        return ui("Table.selectionForeground", Color.black);
    }

    public static Color getControlLightColor() {
        return ui("controlHighlight", new Color(245, 245, 245));
    }

    public static Color getControlDarkColor() {
        return ui("controlShadow", new Color(200, 200, 200));
    }

    public static Color getControlShadowColor() {
        // When controlShadow is defined, this and getControlDarkColor return the same color; they
        // differ only in fallback.
        return ui("controlShadow", new Color(160, 160, 160));
    }

    public static Color getDarkShadowColor() {
        return ui("controlDkShadow", new Color(105, 105, 105));
    }

    public static Color getDefaultDarkBorder() {
        return new Color(128, 128, 128);
    }

    public static Color getPopupBackgroundColor() {
        return ui("ToolTip.background", new Color(255, 255, 225));
    }

    public static Color getHyperlinkDefaultColor() {
        return new Color(0, 102, 204);
    }

    public static Color getHyperlinkRolloverColor() {
        return new Color(0, 51, 153);
    }

    /** The foreground a component shows in its current state: grayed when disabled. */
    public static Color getForegroundOfState(JComponent c) {
        if (c != null && !c.isEnabled()) {
            // Disabled wins over any foreground set on the component: Label.disabledForeground is
            // used, or else the control shadow color.
            return ui("Label.disabledForeground", getControlShadowColor());
        }
        // An enabled component gives its own foreground, or the label foreground if it has none; a
        // null component also gives the label foreground.
        return c != null && c.getForeground() != null ? c.getForeground() : getLabelForeground();
    }

    public static Color getTaskBorderColor() {
        // From here on, colors are constants built as a new Color on each call, so compare them
        // with equals, not ==.
        return new Color(170, 180, 195);
    }

    public static Color getTaskBackgroundColor() {
        return new Color(250, 250, 250);
    }

    public static Color getTaskTitleForeground() {
        return new Color(30, 60, 110);
    }

    public static Color getWorkspaceColor() {
        return new Color(226, 230, 236);
    }

    public static Color getEnvironmentBackground() {
        return new Color(214, 219, 233);
    }

    public static Color getActiveEnvironmentBackground() {
        return new Color(255, 242, 157);
    }

    public static Color getInfoBackgroundColor() {
        return new Color(226, 245, 226);
    }

    public static Color getWarningBackgroundColor() {
        return new Color(255, 244, 204);
    }

    public static Color getErrorBackgroundColor() {
        return new Color(255, 220, 220);
    }

    public static Color getRedBackgroundColor() {
        return new Color(255, 190, 190);
    }

    public static Color getOrangeBackgroundColor() {
        return new Color(255, 214, 160);
    }

    public static Color getGreenBackgroundColor() {
        return new Color(200, 240, 200);
    }

    public static Color getDarkerGreenBackgroundColor() {
        return new Color(150, 215, 150);
    }

    public static Color getErrorMarkerColor() {
        return new Color(220, 40, 40);
    }

    public static Color getWarningMarkerColor() {
        return new Color(230, 150, 0);
    }

    public static Color getNoteMarkerColor() {
        return new Color(60, 120, 220);
    }

    public static Color getStaleStateColor() {
        return new Color(204, 102, 0);
    }

    public static Color getStaleBannerLt() {
        return new Color(255, 248, 220);
    }

    public static Color getStaleBannerDk() {
        return new Color(230, 190, 110);
    }

    public static Color getReadOnlyColor() {
        return new Color(110, 110, 110);
    }

    public static Color getReadOnlyLabelColor() {
        return new Color(150, 60, 60);
    }

    public static Color getColorSwatchBorderColor() {
        return Color.gray;
    }

    public static Color getSlideoutBorderColor() {
        return new Color(140, 150, 165);
    }

    public static Color getFlowNavigatorRolloverBackgroundOverall() {
        return new Color(229, 243, 251);
    }

    public static Color getSyntheticaThickBorderColor() {
        return new Color(180, 190, 205);
    }

    public static Color getSyntheticaThinBorderColor() {
        return new Color(200, 205, 215);
    }

    public static Color getSyntheticaTitledBorderColor() {
        return new Color(190, 195, 205);
    }

    public static Color getSyntheticaButtonPanelBackground() {
        return new Color(240, 242, 245);
    }

    public static Color getSyntheticaTitlePanelBackground() {
        return new Color(228, 232, 238);
    }

    public static Color getSyntheticaDashboardBackground() {
        return new Color(235, 238, 242);
    }

    public static Color getSynteticaSelectedFrameBackground() {
        return new Color(200, 218, 240);
    }

    public static Color getSyntheticaBoxTabBackground() {
        return new Color(242, 244, 247);
    }

    public static Color getSyntheticaTabBackground() {
        return new Color(245, 246, 248);
    }

    public static Color getSyntheticaTabButtonColor() {
        return new Color(90, 100, 115);
    }

    public static Color getSyntheticaNonActiveTabForeground() {
        return new Color(100, 100, 100);
    }

    public static Color getSyntheticaTableHeaderBackground() {
        return new Color(236, 238, 241);
    }

    public static Color getSyntheticaJideButtonBorderColor() {
        return new Color(150, 170, 195);
    }

    public static Color getSyntheticaJideButtonMouseOverBackgroundColor() {
        return new Color(220, 232, 246);
    }

    public static Color getSyntheticaFlowNavigatorTitleColor() {
        return new Color(222, 228, 236);
    }

    public static Color getSyntheticaComponentDisabledBackground() {
        return new Color(244, 244, 244);
    }

    public static Color getSyntheticaComponentBorderColor() {
        return new Color(170, 175, 185);
    }

    // ---------------------------------------------------------------------------------------------
    // Color arithmetic
    // ---------------------------------------------------------------------------------------------

    private static int clamp(int v) {
        // Keeps results in the 0..255 channel range, so arithmetic that overshoots never makes the
        // Color constructor throw.
        return Math.max(0, Math.min(255, v));
    }

    private static float clamp(float v) {
        // Float form for HSB components, which range from 0 to 1.
        return Math.max(0F, Math.min(1F, v));
    }

    /** Mixes two colors: fraction 0 gives c1, 1 gives c2. */
    private static Color mix(Color c1, Color c2, double fraction) {
        // Fractions outside 0..1 are clamped, so mix never goes beyond either color.
        double f = Math.max(0, Math.min(1, fraction));
        // Each channel, alpha included, moves linearly and is rounded. Mixing (200, 100, 0) toward
        // white by 0.2 gives 200 + 55 * 0.2 = 211, 100 + 155 * 0.2 = 131 and 0 + 255 * 0.2 = 51.
        return new Color(clamp((int) Math.round(c1.getRed() + (c2.getRed() - c1.getRed()) * f)),
                         clamp((int) Math.round(c1.getGreen() + (c2.getGreen() - c1.getGreen()) * f)),
                         clamp((int) Math.round(c1.getBlue() + (c2.getBlue() - c1.getBlue()) * f)),
                         clamp((int) Math.round(c1.getAlpha() + (c2.getAlpha() - c1.getAlpha()) * f)));
    }

    public static Color lighter(Color c) {
        // The default step is 20% of the way to white.
        return lighter(c, 0.2F);
    }

    /** Moves the color toward white by the fraction. */
    public static Color lighter(Color c, float fraction) {
        // The white keeps c's alpha, so only the RGB channels move and the transparency is kept.
        return mix(c, new Color(255, 255, 255, c.getAlpha()), fraction);
    }

    /** Adds the amount to each channel. */
    public static Color lighter(Color c, int amount) {
        // Shifts every channel by the same amount, then clamps: (250, 100, 0) plus 20 gives (255,
        // 120, 20), and a negative amount darkens. The overloads differ a lot: lighter(c, 1) adds
        // 1 to each channel, while lighter(c, 1F) turns c white.
        return new Color(clamp(c.getRed() + amount), clamp(c.getGreen() + amount), clamp(c.getBlue() + amount), c.getAlpha());
    }

    public static Color darker(Color c) {
        // Moves 20% of the way to black, keeping alpha; unlike Color.darker, which scales each
        // channel by 0.7, this step is linear.
        return darken(c, 0.2);
    }

    /** Moves the color toward black by the fraction. */
    public static Color darken(Color c, double fraction) {
        return mix(c, new Color(0, 0, 0, c.getAlpha()), fraction);
    }

    /** Halfway between two colors. */
    public static Color blend(Color c1, Color c2) {
        return mix(c1, c2, 0.5);
    }

    /** c1 with the fraction of c2 mixed in. */
    public static Color blendColors(Color c1, Color c2, double fraction) {
        // blend, blendColors, getIntermediateColor and getInterpolatedColor all reduce to mix;
        // only the fraction type and the fixed half of blend differ.
        return mix(c1, c2, fraction);
    }

    public static Color getIntermediateColor(Color c1, Color c2, float fraction) {
        return mix(c1, c2, fraction);
    }

    public static Color getInterpolatedColor(Color c1, Color c2, double fraction) {
        return mix(c1, c2, fraction);
    }

    /** Moves the color toward gray by the fraction. */
    public static Color weaken(Color c, double fraction) {
        // Gray is the integer average of the three channels: (255, 0, 0) gives 85, so weaken on
        // red with fraction 1 returns (85, 85, 85).
        int gray = (c.getRed() + c.getGreen() + c.getBlue()) / 3;
        return mix(c, new Color(gray, gray, gray, c.getAlpha()), fraction);
    }

    /** Raises the saturation by the fraction of what is left to full saturation. */
    public static Color getSaturatedColor(Color c, double fraction) {
        float[] hsb = Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), null);
        // Saturation moves by the given fraction of the gap left to 1: 0.4 with fraction 0.5
        // becomes 0.7. A negative fraction lowers it, and the result is clamped to 0..1.
        float s = clamp((float) (hsb[1] + (1 - hsb[1]) * fraction));
        // getHSBColor always returns an opaque color, so withAlpha puts c's alpha back.
        return withAlpha(Color.getHSBColor(hsb[0], s, hsb[2]), c.getAlpha());
    }

    /** Turns the hue by the fraction of a full turn. */
    public static Color getHueShiftedColor(Color c, float shift) {
        float[] hsb = Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), null);
        float h = hsb[0] + shift;
        // floor wraps the hue into 0..1, so negative shifts and shifts past a full turn work: hue
        // 0.9 plus 0.2 gives 0.1.
        return withAlpha(Color.getHSBColor(h - (float) Math.floor(h), hsb[1], hsb[2]), c.getAlpha());
    }

    public static Color setHue(Color c, float hue) {
        float[] hsb = Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), null);
        // The hue is not wrapped here; getHSBColor uses only its fractional part.
        return withAlpha(Color.getHSBColor(hue, hsb[1], hsb[2]), c.getAlpha());
    }

    public static Color setSaturation(Color c, float saturation) {
        float[] hsb = Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), null);
        return withAlpha(Color.getHSBColor(hsb[0], clamp(saturation), hsb[2]), c.getAlpha());
    }

    /** The color with its alpha lowered by the fraction. */
    public static Color translucent(Color c, float fraction) {
        // Alpha is scaled, not set: an opaque color with fraction 0.25 gets alpha round(255 *
        // 0.75) = 191, and fraction 1 makes it fully transparent.
        return new Color(c.getRed(), c.getGreen(), c.getBlue(), clamp(Math.round(c.getAlpha() * (1 - fraction))));
    }

    private static Color withAlpha(Color c, int alpha) {
        // An opaque request returns c itself; any other alpha builds a copy with that alpha.
        return alpha == 255 ? c : new Color(c.getRed(), c.getGreen(), c.getBlue(), alpha);
    }

    public static Color reder(Color c) {
        // reder, oranger and yellower each move a quarter of the way toward a pure hue, keeping
        // c's alpha; reder on black gives (64, 0, 0).
        return mix(c, new Color(255, 0, 0, c.getAlpha()), 0.25);
    }

    public static Color oranger(Color c) {
        return mix(c, new Color(255, 165, 0, c.getAlpha()), 0.25);
    }

    public static Color yellower(Color c) {
        return mix(c, new Color(255, 255, 0, c.getAlpha()), 0.25);
    }

    /** Keeps each channel between low and high. */
    public static Color colorThreshold(Color c, int low, int high) {
        // Bounds each RGB channel to low..high and leaves alpha untouched; if low exceeds high,
        // every channel becomes low.
        return new Color(Math.max(low, Math.min(high, c.getRed())), Math.max(low, Math.min(high, c.getGreen())),
                         Math.max(low, Math.min(high, c.getBlue())), c.getAlpha());
    }

    /** Pulls near-black and near-white colors toward the middle. */
    public static Color dimExtremes(Color c) {
        // Pure white becomes (215, 215, 215), and black becomes (40, 40, 40).
        return colorThreshold(c, 40, 215);
    }

    private static double brightness(Color c) {
        // Perceived brightness from weighted channels, with green counting most and blue least,
        // scaled to 0..1.
        return (0.299 * c.getRed() + 0.587 * c.getGreen() + 0.114 * c.getBlue()) / 255.0;
    }

    public static boolean isDark(Color c) {
        // A null color counts as not dark, so a null background gets black text. Pure blue, with
        // brightness 0.114, is dark; pure green, at 0.587, is not.
        return c != null && brightness(c) < 0.5;
    }

    /** White on a dark background, black on a light one. */
    public static Color getForegroundColorBasedOnBGBrightness(Color background) {
        return isDark(background) ? Color.white : Color.black;
    }

    /**
     * True when the two colors are too close: their hue, saturation and brightness all differ
     * by less than the threshold, or their RGB distance is below minDistance.
     */
    public static boolean hasCollision(Color c1, Color c2, double threshold, int minDistance) {
        int dr = c1.getRed() - c2.getRed();
        int dg = c1.getGreen() - c2.getGreen();
        int db = c1.getBlue() - c2.getBlue();
        // The RGB distance test alone is enough: (255, 0, 0) and (245, 0, 0) are 10 apart, which
        // is a collision for any minDistance above 10.
        if (Math.sqrt(dr * dr + dg * dg + db * db) < minDistance) {
            return true;
        }
        float[] h1 = Color.RGBtoHSB(c1.getRed(), c1.getGreen(), c1.getBlue(), null);
        float[] h2 = Color.RGBtoHSB(c2.getRed(), c2.getGreen(), c2.getBlue(), null);
        double dh = Math.abs(h1[0] - h2[0]);
        // Hue is circular, so the shorter way round is used: hues 0.95 and 0.05 differ by 0.1, not
        // 0.9.
        dh = Math.min(dh, 1 - dh);
        // All three HSB differences must be under the threshold; one large difference, such as in
        // brightness, is enough to set the colors apart.
        return dh < threshold && Math.abs(h1[1] - h2[1]) < threshold && Math.abs(h1[2] - h2[2]) < threshold;
    }

    /** An AlphaComposite that lets the background through more at each level (1 to 4). */
    public static AlphaComposite createComposite(int level) {
        // Alpha drops by 0.2 per level and stays within 0.05..1: level 1 gives 0.8, level 4 gives
        // 0.2, level 0 or below gives 1, and level 5 or above gives 0.05.
        float alpha = Math.max(0.05F, Math.min(1F, 1F - 0.2F * level));
        return AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha);
    }

    // ---------------------------------------------------------------------------------------------
    // Text
    // ---------------------------------------------------------------------------------------------

    /** "RRGGBB" in hex, with the alpha first ("AARRGGBB") when the color is not opaque. */
    public static String colorToString(Color c) {
        return colorToString(c, false);
    }

    /** As colorToString(Color); with rgbOnly the alpha is always left out. */
    public static String colorToString(Color c, boolean rgbOnly) {
        if (c == null) {
            // A null color gives an empty string rather than null.
            return "";
        }
        if (!rgbOnly && c.getAlpha() != 255) {
            // getRGB packs alpha in the top byte, so this gives lowercase AARRGGBB: (255, 0, 0,
            // 128) gives 80ff0000.
            return String.format("%08x", c.getRGB());
        }
        // The mask drops the alpha byte, leaving six digits: red gives ff0000.
        return String.format("%06x", c.getRGB() & 0xFFFFFF);
    }

    /** Reads "RRGGBB" or "AARRGGBB" hex text, with or without "#" or "0x"; null when it is not a color. */
    public static Color stringToColor(String s) {
        if (s == null) {
            return null;
        }
        String t = s.trim();
        // At most one prefix is removed, either "#" or "0x"/"0X"; the rest must be hex digits
        // only.
        if (t.startsWith("#")) {
            t = t.substring(1);
        } else if (t.startsWith("0x") || t.startsWith("0X")) {
            t = t.substring(2);
        }
        try {
            // Parsed as a long so eight digits with a high alpha, such as ff000000, do not
            // overflow; the cast keeps the low 32 bits.
            long v = Long.parseLong(t, 16);
            // The digit count decides the alpha. Up to six digits is opaque RGB, so "ff" alone
            // gives (0, 0, 255). Seven or eight digits read the top byte as alpha, so a
            // seven-digit value has alpha 0 to 15.
            if (t.length() > 6) {
                return new Color((int) v, true);
            }
            return new Color((int) v);
        } catch (NumberFormatException e) {
            // Text that is not hex returns null instead of throwing, so callers must check the
            // result.
            return null;
        }
    }

    /** "RRGGBB" in hex, as HTML wants it after "#". */
    public static String encodeColor(Color c) {
        // Always drops alpha, even for translucent colors.
        return colorToString(c, true);
    }

    /**
     * Reads "r,g,b" (or "r g b") text, or hex text with "#" or "0x"; with withAlpha a fourth
     * number is the alpha. Null when the text holds no color.
     */
    public static Color parseColorRGBString(String s, boolean withAlpha) {
        if (s == null) {
            return null;
        }
        String t = s.trim();
        // A hex prefix sends the text to stringToColor; anything else is read as decimal numbers
        // first.
        if (t.startsWith("#") || t.startsWith("0x") || t.startsWith("0X")) {
            return stringToColor(t);
        }
        // Commas and whitespace in any mix separate the numbers: "12, 34 56" gives three parts.
        String[] parts = t.split("[,\\s]+");
        try {
            if (parts.length >= 3) {
                int r = Integer.parseInt(parts[0]);
                int g = Integer.parseInt(parts[1]);
                int b = Integer.parseInt(parts[2]);
                // The fourth number is read only with withAlpha; otherwise it is ignored and the
                // color is opaque.
                int a = (withAlpha && parts.length >= 4) ? Integer.parseInt(parts[3]) : 255;
                // Out-of-range numbers are clamped, not rejected: "300,-5,10" gives (255, 0, 10).
                return new Color(clamp(r), clamp(g), clamp(b), clamp(a));
            }
        } catch (NumberFormatException e) {
            // A non-number among the parts read gives null; hex is not tried then.
            return null;
        }
        // With fewer than three parts, the text is tried as bare hex, so "ff8800" still parses.
        return stringToColor(t);
    }

    // ---------------------------------------------------------------------------------------------
    // Generated colors
    // ---------------------------------------------------------------------------------------------

    /** Builds the palette of distinct colors that generated colors come from. */
    public static void initColorPalette(boolean shuffled) {
        // Can be called again at any time; the rebuilt list replaces the old one in one volatile
        // write, so readers see either the old or the new palette whole.
        ColorPalette palette = new ColorPalette(PALETTE_SIZE);
        List colors = shuffled ? palette.getShuffledColors(true) : palette.getColors();
        // Copied and wrapped as unmodifiable, so neither the palette object nor callers can change
        // the shared list.
        ms_uniquePalette = Collections.unmodifiableList(new ArrayList(colors));
    }

    private static List palette() {
        // Double-checked: after first use only the cheap unlocked read runs, and the second read
        // under the class lock stops two threads from both building the palette. The lazy default
        // is shuffled.
        if (ms_uniquePalette == null) {
            synchronized (HColorUtils.class) {
                if (ms_uniquePalette == null) {
                    initColorPalette(true);
                }
            }
        }
        return ms_uniquePalette;
    }

    public static ArrayList getUniqueColorPalette() {
        // Returns a fresh, mutable copy that callers may sort or edit without touching the shared
        // palette.
        return new ArrayList(palette());
    }

    /** The palette color for the index; the same index always gives the same color. */
    public static Color generateColor(int index) {
        List colors = palette();
        if (colors.isEmpty()) {
            return Color.gray;
        }
        // floorMod keeps negative indexes in range: with 256 colors, -1 gives the last entry
        // rather than an exception.
        return (Color) colors.get(Math.floorMod(index, colors.size()));
    }

    /**
     * A palette color for the key and index, skipping the colors handed out since the last
     * resetLastColorsUsed; with random the start is picked at random instead of from the key.
     */
    public static Color generateUniqueColor(String key, int index, boolean random) {
        List colors = palette();
        if (colors.isEmpty()) {
            return Color.gray;
        }
        // The start is the key's hashCode plus index, wrapped into range, with a null key counting
        // as 0. The same key and index always start at the same place, but the color returned also
        // depends on what was handed out before.
        int start = random ? new Random().nextInt(colors.size()) : Math.floorMod((key == null ? 0 : key.hashCode()) + index, colors.size());
        synchronized (ms_lastColorsUsed) {
            // Walks the whole palette once from the start, takes the first color not yet handed
            // out and records it. If the start is 10 and entries 10 and 11 are taken, entry 12 is
            // returned.
            for (int i = 0; i < colors.size(); i++) {
                Color c = (Color) colors.get((start + i) % colors.size());
                if (!ms_lastColorsUsed.contains(c)) {
                    ms_lastColorsUsed.add(c);
                    return c;
                }
            }
        }
        // When every color is taken, the start color is reused; it is already in the set.
        return (Color) colors.get(start);
    }

    public static void resetLastColorsUsed() {
        synchronized (ms_lastColorsUsed) {
            // Afterwards generateUniqueColor can hand out every palette color again.
            ms_lastColorsUsed.clear();
        }
    }

    public static Color generateRandomColor(Random random) {
        // Any hue, saturation 0.4..1 and brightness 0.75..1, so grays and dark shades are avoided;
        // the caller's Random makes the sequence repeatable from a seed.
        return Color.getHSBColor(random.nextFloat(), 0.4F + 0.6F * random.nextFloat(), 0.75F + 0.25F * random.nextFloat());
    }

    /** A random fully saturated, bright color. */
    public static Color generateRandomColorExperimental() {
        // A new Random on each call, so results cannot be repeated from a seed.
        Random random = new Random();
        return Color.getHSBColor(random.nextFloat(), 0.9F, 0.9F);
    }

    /**
     * One check box item per HTML color, named by the color, with a swatch icon and the color's
     * triplet as user object; the item of the selected color is checked.
     */
    public static ArrayList generateHTMLColorMenuItems(boolean withIcons, Color selected, boolean withText) {
        ArrayList items = new ArrayList();
        // Items follow the order of ms_HTMLColors.
        for (Object o : ms_HTMLColors) {
            Triplet triplet = (Triplet) o;
            String name = (String) triplet.getObj1();
            Color color = (Color) triplet.getObj3();
            // With withText the label adds the hex text, as in "navy (0x000080)". An item is
            // checked when its color equals selected, so a null selected checks none.
            ResourceCheckBoxMenuItem item = new ResourceCheckBoxMenuItem(withText ? name + " (" + triplet.getObj2() + ")" : name,
                                                                         color.equals(selected), (HResource) null);
            // The name and user object let listeners find the chosen color without parsing the
            // label.
            item.setName(name);
            item.setUserObject(triplet);
            if (withIcons) {
                item.setIcon(new SwatchIcon(color));
            }
            items.add(item);
        }
        return items;
    }

    /** A small filled square of one color. */
    private static final class SwatchIcon implements Icon {
        private final Color color;

        SwatchIcon(Color color) {
            this.color = color;
        }

        public void paintIcon(java.awt.Component c, Graphics g, int x, int y) {
            g.setColor(color);
            // Fills 12 by 12, then outlines one pixel in from the far edges, so the frame stays
            // within the icon's bounds.
            g.fillRect(x, y, getIconWidth(), getIconHeight());
            g.setColor(getColorSwatchBorderColor());
            g.drawRect(x, y, getIconWidth() - 1, getIconHeight() - 1);
        }

        public int getIconWidth() {
            return 12;
        }

        public int getIconHeight() {
            return 12;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Paints and painters
    // ---------------------------------------------------------------------------------------------

    /** A tiled hatch pattern of the color on a transparent ground. */
    public static Paint createCustomPaint(PatternType type, Color color) {
        // An 8-pixel tile; TexturePaint repeats it from the origin of user space, so the hatching
        // lines up across adjacent fills.
        int size = 8;
        // Pixels not drawn on stay transparent, so only the lines cover what lies beneath.
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.setStroke(new BasicStroke(1F));
        switch (type) {
            case BACK_DIAGONAL_PATTERN:
                // A corner-to-corner line in each tile meets the next tile's line, giving one
                // continuous diagonal.
                g.drawLine(0, 0, size - 1, size - 1);
                break;
            case FRONT_DIAGONAL_PATTERN:
                g.drawLine(0, size - 1, size - 1, 0);
                break;
            case DIAGONAL_CROSS_PATTERN:
                g.drawLine(0, 0, size - 1, size - 1);
                g.drawLine(0, size - 1, size - 1, 0);
                break;
            case CRISS_CROSS_PATTERN:
            // CRISS_CROSS_PATTERN, and any type without its own case, draws a plus through the
            // tile center at 4, which tiles into a square grid.
            default:
                g.drawLine(size / 2, 0, size / 2, size - 1);
                g.drawLine(0, size / 2, size - 1, size / 2);
                break;
        }
        // The image's Graphics is released once drawing is finished.
        g.dispose();
        return new TexturePaint(image, new Rectangle(0, 0, size, size));
    }

    private static Painter gradientPainter(Color top, Color bottom) {
        // The gradient runs from y 0 to 1; the true flag tells MattePainter to stretch the paint
        // over the painted area, so the ramp covers its whole height.
        return new MattePainter(new GradientPaint(0, 0, top, 0, 1, bottom), true);
    }

    public static Painter createGrayGradientPainter() {
        return gradientPainter(new Color(250, 250, 250), new Color(220, 222, 226));
    }

    public static Painter createDarkToLightGrayPainter() {
        return gradientPainter(new Color(200, 200, 200), new Color(245, 245, 245));
    }

    public static Painter createGrayPainter() {
        return new MattePainter(new Color(232, 234, 238));
    }

    public static Painter createWhitePainter() {
        return new MattePainter(Color.white);
    }

    /** The title painter: the title panel background, lighter at the top. */
    public static Painter createBackgroundPainter() {
        Color base = getSyntheticaTitlePanelBackground();
        // The top color is halfway from the title background to white: (228, 232, 238) becomes
        // (242, 244, 247).
        return gradientPainter(lighter(base, 0.5F), base);
    }

    /**
     * Paints a rounded button: filled from top to bottom color, outlined by the border color,
     * with a light line under the top edge.
     */
    public static void paintWin7Button(Graphics g, Rectangle r, Color border, Color top, Color bottom, Color topLine) {
        // Draws on a copy of the Graphics, disposed in finally, so antialiasing and paint changes
        // never reach the caller's Graphics.
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            // Each part is optional: a null top or bottom skips the fill, and a null topLine or
            // border skips that line.
            if (top != null && bottom != null) {
                g2.setPaint(new GradientPaint(r.x, r.y, top, r.x, r.y + r.height, bottom));
                // Width and height less one keep the fill and outline inside r; 4 is the corner
                // arc size.
                g2.fillRoundRect(r.x, r.y, r.width - 1, r.height - 1, 4, 4);
            }
            if (topLine != null) {
                g2.setColor(topLine);
                // The highlight is inset 2 pixels at each side and 1 from the top, clearing the
                // rounded corners, and the border is drawn over it afterwards.
                g2.drawLine(r.x + 2, r.y + 1, r.x + r.width - 3, r.y + 1);
            }
            if (border != null) {
                g2.setColor(border);
                g2.drawRoundRect(r.x, r.y, r.width - 1, r.height - 1, 4, 4);
            }
        } finally {
            g2.dispose();
        }
    }
}
