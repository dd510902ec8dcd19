/*
 * Stand-in for com.incors.plaf.alloy.AlloyLookAndFeel, a look and feel that no package on Maven
 * Central serves. It installs the JDK's Metal look and feel, keeps the properties set on it, and
 * applies its theme as the Metal theme. Written from the project's callers.
 */
package com.incors.plaf.alloy;

import java.awt.Window;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class AlloyLookAndFeel extends MetalLookAndFeel {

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
