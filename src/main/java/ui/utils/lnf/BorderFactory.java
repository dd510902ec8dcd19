/*
 * Makes the rounded line border used across the look and feel, with its thickness read from
 * UIManager keys and its color taken from HColorUtils.
 */
package ui.utils.lnf;

import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

import ui.utils.swing.color.HColorUtils;

/**
 * Borders of the look and feel that Swing's own factory does not make.
 */
public final class BorderFactory {

    private BorderFactory() {
    }

    /**
     * A line border with rounded corners in the look and feel's border color; thick takes the
     * thick border thickness, else the thin one.
     */
    public static Border createRoundedBorder(boolean thick) {
        int thickness = UIManager.getInt(thick ? "HSynthetica.borderThickness.thick" : "HSynthetica.borderThickness.thin");
        // UIManager.getInt returns 0 for a missing or non-integer key, so Math.max keeps the line
        // at least 1 pixel wide; an unset key gives a 1-pixel border.
        return new LineBorder(HColorUtils.getSyntheticaThickBorderColor(), Math.max(thickness, 1), true);
    }
}
