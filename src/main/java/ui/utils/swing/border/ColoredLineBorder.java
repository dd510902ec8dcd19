/*
 * LineBorder subclass that only forwards its constructors; the two-argument form gives square
 * corners, as LineBorder does by default.
 */
package ui.utils.swing.border;

import java.awt.Color;

import javax.swing.border.LineBorder;

/**
 * Line border of a color and thickness, with square or rounded corners.
 */
public class ColoredLineBorder extends LineBorder {

    public ColoredLineBorder(Color color, int thickness) {
        super(color, thickness);
    }

    public ColoredLineBorder(Color color, int thickness, boolean roundedCorners) {
        super(color, thickness, roundedCorners);
    }
}
