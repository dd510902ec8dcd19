/*
 * Builds a JToolTip bound to a component, overriding the font, foreground and background only
 * where a non-null value is given, so a null argument keeps the look-and-feel default.
 */
package ui.utils.jide.tip;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JToolTip;

/**
 * A simple JToolTip with an optional font and colours.
 */
public class HCustomToolTip extends JToolTip {

    public HCustomToolTip(final JComponent component, final Font font, final Color tipColor, final Color backgroundColor) {
        super();
        setComponent(component);
        if (font != null) {
            setFont(font);
        }
        if (tipColor != null) {
            setForeground(tipColor);
        }
        if (backgroundColor != null) {
            setBackground(backgroundColor);
        }
    }

    public HCustomToolTip(final JComponent component, final Color tipColor, final Color backgroundColor) {
        // Passes a null font, so this tooltip keeps its default font.
        this(component, null, tipColor, backgroundColor);
    }
}
