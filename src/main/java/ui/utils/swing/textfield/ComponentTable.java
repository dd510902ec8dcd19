/*
 * Helpers that cannot be instantiated: the edit-menu item names, the Linux workaround delegated to
 * TextFieldFixes, the clear-icon rule, and painting of a gray hint in an empty field that does not
 * have the focus.
 */
package ui.utils.swing.textfield;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

import ui.utils.Strings;
import ui.utils.swing.TextFieldFixes;

/**
 * Names of the edit items of the text field context menu, and helpers the resource text field
 * uses for its platform fix, its clear icon and its hint text.
 */
final class ComponentTable {

    static final String CUT_ITEM_NAME = "cut";
    static final String PASTE_ITEM_NAME = "paste";
    static final String UNDO_ITEM_NAME = "undo";
    static final String REDO_ITEM_NAME = "redo";

    private ComponentTable() {
    }

    /** Applies the Linux text field workaround. */
    static void applyLinuxFix(JTextComponent field) {
        TextFieldFixes.linuxFix.apply(field);
    }

    /** The Linux settings of formatted fields: the same workaround as applyLinuxFix. */
    static void applyLinuxSettings(JTextComponent field) {
        applyLinuxFix(field);
    }

    /** The clear icon is shown only in an enabled, editable field that holds text. */
    static boolean isClearIconAllowed(JTextComponent field) {
        return field.isEnabled() && field.isEditable() && field.getDocument().getLength() > 0;
    }

    /** Draws the hint in gray inside an empty field that does not have the focus. */
    static void paintHintText(JTextComponent field, String hint, Graphics g) {
        // A missing hint, any text or the focus stops the painting, so the hint disappears as soon
        // as the field takes the focus.
        if (!Strings.isValid(hint) || field.getDocument().getLength() > 0 || field.hasFocus()) {
            return;
        }
        // Falls back to plain gray when the look and feel defines no inactive foreground.
        Color color = UIManager.getColor("TextField.inactiveForeground");
        g.setColor(color != null ? color : Color.gray);
        g.setFont(field.getFont());
        FontMetrics fm = g.getFontMetrics();
        Insets insets = field.getInsets();
        // Centers the font height in the space inside the insets, then adds the ascent to reach
        // the baseline: with height 30, top and bottom insets of 3, font height 16 and ascent 12,
        // y = 3 + (30 - 3 - 3 - 16) / 2 + 12 = 19.
        int y = insets.top + (field.getHeight() - insets.top - insets.bottom - fm.getHeight()) / 2 + fm.getAscent();
        g.drawString(hint, insets.left, y);
    }
}
