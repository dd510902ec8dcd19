/*
 * Static helpers for the real-time scan views. They find the first enabled channel in lab data or
 * in a single scan, check whether a selection's first plot is enabled, and round a maximum value
 * up to an axis bound with a matching minor tick spacing. NICE_STEPS[0] serves as the smallest
 * allowed minor tick.
 */
package ui.views.realtime;

import java.util.Collection;
import java.util.Iterator;

import ui.data.SelectionModel;
import ui.data.labtools.siolink.IbertSelectable;
import ui.data.labtools.siolink.LabtoolPlot;
import ui.data.labtools.siolink.LabtoolScan;
import ui.data.labtools.siolink.SioGtIter;
import ui.data.labtools.siolink.SioGtGroupIter;
import ui.utils.collection.couples.Pair;

public class ScanUtils {
    public static final int NONE = -1;
    public static final int SIZE_11 = 11;
    public static final int SIZE_10 = 10;
    public static final int SIZE_50 = 50;
    public static final int SIZE_100 = 100;
    public static final int SIZE_500 = 500;
    public static final int SIZE_1000 = 1000;
    public static final int SIZE_1500 = 1500;
    public static final int SIZE_2000 = 2000;
    public static final int SIZE_20000 = 20000;

    public static final int[] NICE_STEPS = new int[]{1, 2, 10, 20, 50, 100};

    /**
     * Only the first LabtoolPlot among the selectables decides the result, and later plots are
     * never checked; a selection holding no plot gives false.
     */
    public static boolean isChannelEnabled(SelectionModel sm) {
        Collection actors = sm.getSelectables();
        for (Iterator itr = actors.iterator(); itr.hasNext(); ) {
            Object actor = itr.next();
            if (actor instanceof LabtoolPlot) {
                LabtoolPlot plot = (LabtoolPlot) actor;
                return plot.isEnabled();
            }
        }
        return false;
    }

    /**
     * Walks the scans in iterator order and, within each scan, its plots, returning the first
     * enabled plot; returns null when labData is null or no plot is enabled.
     */
    public static LabtoolPlot findEnabledChannel(IbertSelectable labData) {
        if (labData == null) {
            return null;
        }
        SioGtGroupIter scanIt = labData.createGroupTestIterator();
        while (scanIt.hasNext()) {
            LabtoolScan scan = scanIt.nextGtGroup();
            SioGtIter plotIt = scan.createGtIter();
            while (plotIt.hasNext()) {
                LabtoolPlot plot = plotIt.nextGt();
                if (plot.isEnabled()) {
                    return plot;
                }
            }
        }
        return null;
    }

    public static LabtoolPlot findEnabledChannelIn(LabtoolScan scan) {
        if (scan == null) {
            return null;
        }
        SioGtIter plotIt = scan.createGtIter();
        while (plotIt.hasNext()) {
            LabtoolPlot plot = plotIt.nextGt();
            if (plot.isEnabled()) {
                return plot;
            }
        }
        return null;
    }

    /**
     * Returns a Pair of Integers (newMax, minorTick). The base step grows with the digit count of
     * max, and newMax is the next multiple of that base strictly above max, even when max is
     * already a multiple.
     */
    public static Pair computeAxisRange(int max) {
        double logValue = Math.log10(max);
        int baseValue = 5;
        double minTickFactor = 0.05d;
        if (logValue > 6) {
            baseValue = 100000;
            minTickFactor = 0.01d;
        } else if (logValue > 5) {
            baseValue = 10000;
            minTickFactor = 0.01d;
        } else if (logValue > 4) {
            baseValue = 1000;
            minTickFactor = 0.02d;
        } else if (logValue > 3) {
            baseValue = 100;
            minTickFactor = 0.03d;
        } else if (logValue > 2) {
            baseValue = 10;
        }

        // Example: max 1234 has log10 of about 3.09, giving base 100 and factor 0.03; groups =
        // (1234 - 34) / 100 + 1 = 13, newMax = 1300, and minorTick = (int) 39.0 = 39. Max 200
        // gives base 10, newMax 210 and tick 10.
        int groups = (max - max % baseValue) / baseValue + 1;
        int newMax = baseValue * groups;
        int minorTick = (int) (newMax * minTickFactor);
        // Small bounds give ticks below 1. For max 0, log10 is negative infinity, so base 5 is
        // kept, newMax is 5, and 5 × 0.05 = 0.25 truncates to 0, which is raised to 1.
        minorTick = Math.max(minorTick, NICE_STEPS[0]);
        return new Pair(newMax, minorTick);
    }
}
