package ui.views.sysmon.chart;

import java.awt.Color;
import java.util.ArrayList;

import ui.frmwork.Preferences;

public class ColorPicker {
    /**
     * Returns the palette color for the given index, wrapping after 15 entries.
     * @param colorIndex
     * @return  the palette color at that index
     */
    public static Color getColorByIndex(int colorIndex) {
        // Only palette slots 0 to 14 are used, e.g. index 17 gives slot 2. A negative index gives
        // a negative slot.
        return Preferences.getInstance().getViewColor(colorIndex % 15);
    }
    
    /**
     * Returns the palette color for the given index, or the next following
     * color that is not in the used colors list.
     * @param colorIndex
     * @param colorsUsed
     * @return A color not already used, or the indexed color if none is free.
     */
    public static Color getColorAvoiding(int colorIndex, ArrayList colorsUsed) {
        // With nothing to avoid, this is the same as getColorByIndex.
        if (colorsUsed == null || colorsUsed.isEmpty()) {
            return getColorByIndex(colorIndex);
        }
        colorIndex = colorIndex % 15; // wrap around
        Color color = Preferences.getInstance().getViewColor(colorIndex);
        // The search moves forward only, up to the palette size, and never wraps back to the slots
        // before colorIndex.
        int idx = colorIndex + 1;
        int limit = Preferences.getViewColorCount();
        while (colorsUsed.contains(color) && idx < limit) {
            color = Preferences.getInstance().getViewColor(idx);
            idx++;
        }
        if (!colorsUsed.contains(color)) {
            return color;
        } else {
            // When every remaining color is already used, the indexed color is returned even
            // though it is taken.
            return Preferences.getInstance().getViewColor(colorIndex);
        }
    }
}
