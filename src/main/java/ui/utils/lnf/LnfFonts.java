/*
 * All fonts here derive from the Label.font of UIManager, so they follow the installed look and
 * feel. getFontByName and createFont call getDefaultFont on every use rather than caching it.
 */
package ui.utils.lnf;

import java.awt.Font;

import javax.swing.UIManager;

/**
 * Fonts of the look and feel: the default label font, fonts of a family at the default size, and
 * derived styles and sizes.
 */
public final class LnfFonts {

    private LnfFonts() {
    }

    /** The default font of the look and feel (the label font). */
    public static Font getDefaultFont() {
        Font font = UIManager.getFont("Label.font");
        // UIManager is read again on each call, so a switch of look and feel is seen at once.
        return font != null ? font : new Font(Font.DIALOG, Font.PLAIN, 12);
    }

    /** A plain font of the family at the default font's size. */
    public static Font getFontByName(String name) {
        return new Font(name, Font.PLAIN, getDefaultFont().getSize());
    }

    /** The default font in the style and size. */
    public static Font createFont(int style, float size) {
        // deriveFont(int, float) changes both style and size: createFont(Font.BOLD, 14f) on a
        // 12-point label font gives bold 14.
        return getDefaultFont().deriveFont(style, size);
    }
}
