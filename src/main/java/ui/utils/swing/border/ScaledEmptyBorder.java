/*
 * Empty border whose insets go through SwingUtils.scaleSize before reaching EmptyBorder, either
 * side by side or as a whole Insets object.
 */
package ui.utils.swing.border;

import java.awt.Insets;

import javax.swing.border.EmptyBorder;

import ui.utils.swing.SwingUtils;

/**
 * Scales dimensions of a standard <jcode>javax.swing.border.EmptyBorder</jcode>.
 */
public class ScaledEmptyBorder extends EmptyBorder {
    public ScaledEmptyBorder(int top, int left, int bottom, int right) {
        super(scale(top), scale(left), scale(bottom), scale(right));
    }

    public ScaledEmptyBorder(Insets insets) {
        super(SwingUtils.scaleSize(insets));
    }

    /**
     * This is static so it can run inside the super call, before the instance exists.
     */
    private static int scale(int value) {
        return SwingUtils.scaleSize(value);
    }
}
