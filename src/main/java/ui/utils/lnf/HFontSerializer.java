/*
 * Static font helpers: createFont builds a Font straight from its parts, while getDefaultFont
 * defers to LnfFonts.
 */
package ui.utils.lnf;

import java.awt.Font;

/**
 * Makes fonts from their family, style and size.
 */
public final class HFontSerializer {

    private HFontSerializer() {
    }

    /**
     * No lookup or fallback happens here; Font itself falls back to the Dialog family for an
     * unknown name.
     */
    public static Font createFont(String name, int style, int size) {
        return new Font(name, style, size);
    }

    /** The default font of the look and feel. */
    public static Font getDefaultFont() {
        return LnfFonts.getDefaultFont();
    }
}
