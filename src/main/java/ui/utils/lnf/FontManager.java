/*
 * Static entry point that delegates to LnfFonts.getFontByName, so the size follows the label font
 * of the look and feel.
 */
package ui.utils.lnf;

import java.awt.Font;

/**
 * Fonts of a family at the default size.
 */
public final class FontManager {

    private FontManager() {
    }

    /** A plain font of the family at the default font's size. */
    public static Font getFont(String name) {
        return LnfFonts.getFontByName(name);
    }
}
