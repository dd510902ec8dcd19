/*
 * MatteBorder subclass with no behavior of its own; a zero width leaves that side unpainted and
 * adds no inset.
 */
package ui.utils.swing.border;

import java.awt.Color;

import javax.swing.border.MatteBorder;

/**
 * Border of a solid color with its own thickness on each side.
 */
public class ColoredMatteBorder extends MatteBorder {

    public ColoredMatteBorder(int top, int left, int bottom, int right, Color color) {
        super(top, left, bottom, right, color);
    }
}
