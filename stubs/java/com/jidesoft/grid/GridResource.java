/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;

/** The texts of the table components' own menus. */
public class GridResource {
    private static final String[][] TEXTS = {
            {"TableColumnChooser.autoResize", "Auto Resize Column"},
            {"TableColumnChooser.autoResizeAll", "Auto Resize All Columns"},
            {"TableColumnChooser.more", "More..."},
            {"TableColumnChooser.resetColumns", "Reset Columns"},
            {"TableColumnChooser.selectNone", "Select None"},
            {"TableColumnChooser.showAllColumns", "Show All Columns"},
    };

    public static ResourceBundle getResourceBundle(Locale locale) {
        return new ResourceBundle() {
            protected Object handleGetObject(String key) {
                for (String[] t : TEXTS) {
                    if (t[0].equals(key)) {
                        return t[1];
                    }
                }
                // An unknown key comes back as itself in this stub, where a standard
                // ResourceBundle throws MissingResourceException.
                return key;
            }

            public Enumeration<String> getKeys() {
                java.util.Vector<String> keys = new java.util.Vector<>();
                for (String[] t : TEXTS) {
                    keys.add(t[0]);
                }
                return keys.elements();
            }
        };
    }
}
