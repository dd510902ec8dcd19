package com.jidesoft.wizard;

import java.awt.Color;
import java.awt.Font;
import javax.swing.BorderFactory;
import javax.swing.UIManager;
import javax.swing.border.Border;

/*
 * Stand-in for com.jidesoft.wizard.WizardStyle of the commercial component suite, which Maven Central
 * does not serve. The look of wizards: values from the UIManager under "Wizard." keys, with defaults.
 */
public class WizardStyle {
    public static final int JAVA_STYLE = 0;
    public static final int WIZARD97_STYLE = 1;
    public static final int MACOSX_STYLE = 2;

    private static int style = JAVA_STYLE;

    private WizardStyle() {
    }

    public static int getStyle() {
        return style;
    }

    /**
     * Only stores the value; no look here follows it, while in the real class the style selects
     * the wizard's appearance.
     */
    public static void setStyle(int s) {
        style = s;
    }

    public static Font getFont(String key) {
        Font f = UIManager.getFont(key);
        if (f == null) {
            Font base = UIManager.getFont("Label.font");
            f = base == null ? new Font(Font.DIALOG, Font.PLAIN, 12) : base;
            if (key != null && key.toLowerCase().contains("title")) {
                f = f.deriveFont(Font.BOLD);
            }
        }
        return f;
    }

    public static Border getBorder(String key) {
        Border b = UIManager.getBorder(key);
        return b != null ? b : BorderFactory.createEmptyBorder(6, 10, 6, 10);
    }

    public static int getInt(String key) {
        return UIManager.getInt(key);
    }

    public static Color getColor(String key) {
        Color c = UIManager.getColor(key);
        if (c == null) {
            c = key != null && key.contains("banner") ? Color.white : UIManager.getColor("Panel.background");
        }
        return c;
    }
}
