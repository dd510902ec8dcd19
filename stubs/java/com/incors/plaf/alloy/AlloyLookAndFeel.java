/*
 * Stand-in for com.incors.plaf.alloy.AlloyLookAndFeel, a look and feel that no package on Maven
 * Central serves. It installs the JDK's Metal look and feel, keeps the properties set on it, and
 * applies its theme as the Metal theme. Written from the project's callers.
 */
package com.incors.plaf.alloy;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Window;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.IconUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class AlloyLookAndFeel extends MetalLookAndFeel {

    /**
     * Properties are only stored and read back; nothing in this stub acts on them, whereas the
     * Alloy look and feel reads its own property keys to change its behaviour.
     */
    private static final Map<String, String> properties = new HashMap<String, String>();

    public static void setProperty(String key, String value) {
        properties.put(key, value);
    }

    public static String getProperty(String key) {
        return properties.get(key);
    }

    @Override
    public String getName() {
        return "Alloy";
    }

    @Override
    public String getID() {
        return "Alloy";
    }

    /** Metal's menu arrow paints only on a menu item; this one paints on any component (IconUtils paints it on a label). */
    @Override
    public UIDefaults getDefaults() {
        UIDefaults defaults = super.getDefaults();
        final Icon arrow = defaults.getIcon("Menu.arrowIcon");
        defaults.put("Menu.arrowIcon", new IconUIResource(new Icon() {
            public void paintIcon(Component c, Graphics g, int x, int y) {
                arrow.paintIcon(c instanceof JMenuItem ? c : new JMenuItem(), g, x, y);
            }
            public int getIconWidth() {
                return arrow.getIconWidth();
            }
            public int getIconHeight() {
                return arrow.getIconHeight();
            }
        }));
        // Combo boxes have a border here, as the program's combo editors measure it; Metal's have none.
        defaults.put("ComboBox.border", new BorderUIResource.LineBorderUIResource(getControlShadow()));
        return defaults;
    }

    /**
     * Makes theme the current theme and adds its entries to the installed defaults (the other
     * defaults, such as those added by extensions, stay); with updateUI the open windows are
     * refreshed.
     */
    public void setTheme(DefaultAlloyTheme theme, boolean updateUI) {
        setCurrentTheme(theme);
        if (UIManager.getLookAndFeel() == this) {
            theme.addCustomEntriesToTable(UIManager.getLookAndFeelDefaults());
            if (updateUI) {
                for (Window w : Window.getWindows()) {
                    SwingUtilities.updateComponentTreeUI(w);
                }
            }
        }
    }
}
