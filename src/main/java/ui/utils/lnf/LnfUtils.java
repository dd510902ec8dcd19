/*
 * One helper derives the label font at a new size, keeping its family and style; the other builds
 * a plain font of any family.
 */
package ui.utils.lnf;

import java.awt.Font;

/**
 * Font helpers of the look and feel.
 */
public final class LnfUtils {

    private LnfUtils() {
    }

    /** The default font at the size. */
    public static Font getFont(float size) {
        // deriveFont(float) changes only the size.
        return LnfFonts.getDefaultFont().deriveFont(size);
    }

    /** A plain font of the family at the size. */
    public static Font createSizedFont(String name, int size) {
        return new Font(name, Font.PLAIN, size);
    }
}
