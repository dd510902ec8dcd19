/*
 * Two static names for one lookup: both delegate to LnfFonts.getFontByName and return a new plain
 * font at the label font's size.
 */
package ui.utils.lnf;

import java.awt.Font;

/**
 * Fonts of a family at the default size.
 */
public final class FontUtils {

    private FontUtils() {
    }

    /** A plain font of the family at the default font's size. */
    public static Font createNamedFont(String name) {
        return LnfFonts.getFontByName(name);
    }

    public static Font getFont(String name) {
        return LnfFonts.getFontByName(name);
    }
}
