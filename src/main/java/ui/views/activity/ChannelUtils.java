/*
 * Shared constants and helpers for channel naming and colors: building display names for enabled
 * monitor channels, parsing channel numbers and picking a palette color by index.
 */
package ui.views.activity;

import java.awt.Color;

import ui.data.labtools.buffer.HbmCell;
import ui.views.hardware.ChannelColors;

public class ChannelUtils {

    public static final String MONITOR_CHANNEL_PREFIX = "MC";
    public static final String PLOT_CHANNEL_PREFIX = "PC";
    public static final int CHANNEL_COUNT = 8;
    public static final int COLOR_INDEX_0 = 0;
    public static final int COLOR_INDEX_1 = 1;
    public static final int COLOR_INDEX_2 = 2;
    public static final int COLOR_INDEX_3 = 3;

    /*
     * The color table for plotting.
     */
    protected static Color[] colors = ChannelColors.getPaletteColors();

    public static String[] buildNames(final HbmCell core) {
        // Every slot starts as an empty string; each enabled entry that parses as a number names
        // its slot, so "3" gives names[3] = "MC3".
        String[] names = new String[CHANNEL_COUNT];
        for (int j = 0; j < CHANNEL_COUNT; j++) {
            names[j] = "";
        }

        for (final String val : (Iterable<String>) core.getListMcEnabled()) {
            int i = parseChannelIndex(val, false/* no prefix assumed */);
            if (i < 0) {
                continue;
            }
            names[i] = MONITOR_CHANNEL_PREFIX + val;
        }

        return names;
    }

    public static int parseChannelIndex(String channelId, boolean hasPrefix) {
        int ch = -1;
        try {
            if (hasPrefix) {
                // Drops the two-character prefix, so "MC5" becomes 5.
                channelId = channelId.substring(2/* MC */);
            }
            ch = Integer.parseInt(channelId);
        } catch (Exception e) {
        }

        // Any parse failure, including a null id, leaves ch at -1.
        return ch;
    }


    public static Color colorFor(int ch) {
        // Negative indexes use the first color.
        if (ch < 0) {
            ch = 0;
        }

        // Indexes wrap around the palette: with eight colors, channel 10 gets colors[2].
        int i = ch % colors.length;

        return colors[i];
    }
}
