/*
 * Maps a positive value, such as the heat map's error rate, to a color: one band per power of ten
 * from 1e-14 upward, grey below that, with channels shifted linearly across each band.
 */
package ui.views.link.tree;

import java.awt.Color;

public class ColorScale {
    // Clamps f to [0, 1] and scales it (or its complement) by i.
    private static int clampScale(float f, int i, boolean z) {
        if (f < 0.0f) {
            f = 0.0f;
        } else if (f > 1.0f) {
            f = 1.0f;
        }
        // Truncates after scaling: f = 0.3 with i = 51 and z false gives (int) 35.7 = 35.
        return z ? (int) (f * ((float) i)) : (int) ((1.0f - f) * ((float) i));
    }

    // Maps a value to a color by its decade, blending within each decade.
    public static Color colorFor(double d) {
        // Zero gives negative infinity here and so falls into the grey band.
        double log10 = Math.log10(d);
        // Each band passes log10 minus its lower exponent as the fraction: 10^-6.5 lies in the -7
        // to -6 band, giving (0, 64, 255). The bands ending at -2 and -1 include their upper
        // bound, and above 0.1 red darkens toward 127.
        return log10 < -14.0d ? new Color(192, 192, 192) : log10 < -13.0d ? new Color(255 - clampScale((float) (log10 + 14.0d), 41, true), 204 - clampScale((float) (log10 + 14.0d), 48, true), 255 - clampScale((float) (log10 + 14.0d), 51, false)) : log10 < -12.0d ? new Color(204 - clampScale((float) (log10 + 13.0d), 48, true), 153 - clampScale((float) (log10 + 13.0d), 102, true), 255) : log10 < -11.0d ? new Color(153 - clampScale((float) (log10 + 12.0d), 77, true), clampScale((float) (log10 + 12.0d), 51, false), 255 - clampScale((float) (log10 + 12.0d), 104, true)) : log10 < -10.0d ? new Color(102 - clampScale((float) (log10 + 11.0d), 26, true), 0, 204 - clampScale((float) (log10 + 11.0d), 51, true)) : log10 < -9.0d ? new Color(clampScale((float) (log10 + 10.0d), 76, false), 0, 153) : log10 < -8.0d ? new Color(0, 0, 204 - clampScale((float) (log10 + 9.0d), 51, false)) : log10 < -7.0d ? new Color(0, 0, 255 - clampScale((float) (log10 + 8.0d), 51, false)) : log10 < -6.0d ? new Color(0, clampScale((float) (log10 + 7.0d), 128, true), 255) : log10 < -5.0d ? new Color(0, 255 - clampScale((float) (log10 + 6.0d), 127, false), 255) : log10 < -4.0d ? new Color(0, 255, clampScale((float) (log10 + 5.0d), 255, false)) : log10 < -3.0d ? new Color(clampScale((float) (log10 + 4.0d), 255, true), 255, 0) : log10 <= -2.0d ? new Color(255, 255 - clampScale((float) (log10 + 3.0d), 128, true), 0) : log10 <= -1.0d ? new Color(255, clampScale((float) (log10 + 2.0d), 128, false), 0) : new Color(255 - clampScale((float) (log10 + 1.0d), 128, true), 0, 0);
    }
}
