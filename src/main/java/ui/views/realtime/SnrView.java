/*
 * Draws the signal-to-noise chart for one channel on a fixed 0 to 40 dB y axis, with a line-only
 * series backed by an SnrChart model. updateRange reads the channel's latest parameters from the
 * data registry, tracks a peak sample and computes a rescaled bound into yBound. resetRanges puts
 * the axis back to the fixed range.
 */
package ui.views.realtime;

import com.jidesoft.chart.annotation.AutoPositionedLabel;
import com.jidesoft.chart.axis.NumericAxis;

import ui.MainWindow;
import ui.data.labtools.siolink.ChangedParamList;
import ui.data.labtools.siolink.LabtoolPlot;
import ui.data.labtools.siolink.PlotDataRegistry;
import ui.resource.ResourceStrings2;
import ui.utils.collection.couples.Pair;
import ui.views.realtimeplot.gadget.PlotPanel;
import ui.views.realtimeplot.gadget.PlotType;

public class SnrView extends EyeChart {
    private static final int MIN_Y = 0;
    private static final int MAX_Y = 40;

    private SnrChart chart;

    // Highest sample seen since the last reset, -1 after a reset.
    private int trackedMax = -1;

    // Upper bound the y range is rescaled to.
    private int yBound;

    public SnrView(PlotPanel context,
                   MainWindow mainWindow,
                   PlotDataRegistry dataSource,
                   LabtoolPlot channel) {
        super(context, mainWindow, dataSource, PlotType.SIGNAL_TO_NOISE_RATIO.getKey(),
                channel, PlotType.SIGNAL_TO_NOISE_RATIO.getResource());
    }

    protected String getSampleName() {
        return "SNR Sample";
    }

    /**
     * The superclass setup runs first, so the fixed range, new axis and line style set here
     * replace whatever it configured.
     */
    protected void initAxes() {
        super.initAxes();
        // the max and min is used to the axis rendering
        maxY = MAX_Y;
        minY = MIN_Y;
        yRange.setMax(maxY);
        yRange.setMin(minY);
        yAxis = new NumericAxis(yRange);
        yTitle = "SNR (dB)";
        yAxis.setLabel(new AutoPositionedLabel(yTitle));
        setYAxis(yAxis);

        // series
        style.setLinesVisible(true);
        style.setPointsVisible(false);
        style.setLineWidth(2);
    }

    /**
     * The model is kept in chart as well as returned; it is built for the channel held in source
     * and labelled from a resource string.
     */
    public EyeSeriesModel createModel() {
        String title = "Real Time Signal to Noise Ratio Chart";
        chart = new SnrChart(
                source, ResourceStrings2.SioRealTimeSNRChart_REAL_TIME_SIGNAL_TO_NOISE_RATIO_CHART);
        return chart;
    }

    protected int getMaxPoints() {
        return 1000;
    }

    protected int updateRange() {
        ChangedParamList params =
                dataSource.getParams(source);
        int sample = params.getSample();
        int accumulate = params.getAccumulate();
        int value = params.getValue();
        // A sample of 0 or less clears the peak. Otherwise the peak moves only when the sample
        // exceeds it by more than 10; for example, peak 50 ignores 55 and 60 but takes 61.
        if (sample <= 0) {
            // reset the peak
            trackedMax = -1;
        } else if (sample > trackedMax + 10) {
            trackedMax = sample;
        }

        // Dynamic range adjustment: setup the max value
        Pair newRange = ScanUtils.computeAxisRange(value);
        int oldMax = yBound;
        if (value >= 1000) {
            yBound = trackedMax + value + ((Integer) newRange.getSecond()).intValue();
            // Small growth is ignored: in the example above, an old bound of 1600 satisfies 1610
            // >= 1609, so 1600 is kept. The method returns value unchanged.
            if (oldMax + 10 >= yBound) {
                yBound = oldMax;
            }
        } else {
            yBound = ((Integer) newRange.getFirst()).intValue()
                    + ((Integer) newRange.getSecond()).intValue();
        }
        return value;
    }

    public void resetRanges() {
        super.resetRanges();
        maxY = MAX_Y;
        minY = MIN_Y;
        yRange.setMax(maxY);
        yRange.setMin(minY);
        yAxis.setRange(yRange);
    }
}
