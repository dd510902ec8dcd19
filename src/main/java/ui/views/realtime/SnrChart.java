package ui.views.realtime;

import ui.data.labtools.siolink.LabtoolPlot;
import ui.frmwork.resource.HResource;
import ui.views.realtimeplot.gadget.PlotType;

public class SnrChart extends EyeSeriesModel {
    private static final int REMOVE_COUNT = 10;

    public SnrChart(LabtoolPlot channel, HResource props) {
        super(channel, PlotType.SIGNAL_TO_NOISE_RATIO.getKey(), props);
    }

    protected int getMaxPoints() {
        // max points that this chart should hold
        return 1000;
    }

    protected int getTrimTarget() {
        return 999;
    }

    /**
     * Trimming starts at 1010 points and removes REMOVE_COUNT per pass.
     */
    protected boolean shouldTrim() {
        return getPointCount() >= 1010;
    }

    /**
     * Always index 0, because each removal shifts the rest down.
     */
    protected void trimOldest() {
        // drops the oldest points in one batch
        for (int i = 0; i < REMOVE_COUNT; i++) {
            // remove oldest data points
            removePoint(0, false);
        }
    }
}
