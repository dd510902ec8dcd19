/*
 * Wraps a native highlight color object through its pointer and turns it into an AWT Color.
 * getColor asks the native side which form the color takes, RGB, index or name, and builds the
 * Color from the three RGB components, from the preferences' highlight color list, or from a fixed
 * table of names.
 */
package ui.utils;

import java.awt.Color;

import ui.data.common.NativeObject;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.selectioni;

public class HighlightColor extends NativeObject {
    public HighlightColor(long cPtr) {
        super(cPtr);
    }

    public boolean isRgb() {
        return selectioni.HighlightColor_isRGB(m_cPtr);
    }

    public boolean isColorName() {
        return selectioni.HighlightColor_isColorName(m_cPtr);
    }

    public boolean isColorIndex() {
        return selectioni.HighlightColor_isColorIndex(m_cPtr);
    }

    public Color getRgbColor() {
        int red = selectioni.HighlightColor_getR(m_cPtr);
        int green = selectioni.HighlightColor_getG(m_cPtr);
        int blue = selectioni.HighlightColor_getB(m_cPtr);
        return new Color(red, green, blue);
    }

    public String getColorName() {
        return selectioni.HighlightColor_getColorName(m_cPtr);
    }

    public int getColorIndex() {
        return selectioni.HighlightColor_getColorIndex(m_cPtr);
    }

    public Color getColor() {
        Color newcolor = null;

        if (isRgb()) {
            newcolor = getRgbColor();

        } else if (isColorIndex()) {
            int suffixIndex = getColorIndex();
            // The index is shifted down by one before the lookup, so a native index of 1 reads
            // preference entry 0.
            newcolor = Preferences.getInstance().getHighlightColor(suffixIndex - 1);

        } else { // isColorName()
            // Find the Color constant from the name specified
            String colorValueString = getColorName();
            // Names are matched case-insensitively against this table, position for position with
            // colorArray: "Red" selects Color.red, and "default" selects the preference color for
            // HIGHLIGHT_DEFAULT.
            String[] colorNameArray = {
                    "default", "white", "lightgray", "gray", "darkgray", "black",
                    "red", "pink", "orange", "yellow", "green", "magenta", "cyan",
                    "blue",
            };
            Color[] colorArray = {
                    Preferences.getInstance().getColor(RenderElement.HIGHLIGHT_DEFAULT),Color.white, 
                    Color.lightGray, Color.gray, Color.darkGray, Color.black,
                    Color.red, Color.pink, Color.orange, Color.yellow, Color.green,
                    Color.magenta, Color.cyan, Color.blue,
            };
            for (int i = 0; i < colorNameArray.length; i++) {
                if (colorNameArray[i].compareToIgnoreCase(colorValueString) == 0) {
                    newcolor = colorArray[i];
                    break;
                }
            }

        }
        // A name missing from the table leaves newcolor null, so callers can receive null.
        return newcolor;
    }
}
