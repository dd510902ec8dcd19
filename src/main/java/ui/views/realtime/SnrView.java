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
    /**
     * The SNR y axis is fixed at 0 to 40 dB here and again in rescale.
     */
    private static final int MIN_Y = 0;
    private static final int MAX_Y = 40;

    private SnrChart chart;

    public SnrView(PlotPanel context,
                   MainWindow mainWindow,
                   PlotDataRegistry paramSource,
                   LabtoolPlot channel) {
        super(context, mainWindow, paramSource, PlotType.SIGNAL_TO_NOISE_RATIO.getKey(),
                channel, PlotType.SIGNAL_TO_NOISE_RATIO.getResource());
    }

    protected String getSampleName() {
        return "SNR Sample";
    }

    protected void initAxes() {
        super.initAxes();
        // the max and min is used to the axis rendering
        yMax = MAX_Y;
        yMin = MIN_Y;
        yRange.setMax(yMax);
        yRange.setMin(yMin);
        yAxis = new NumericAxis(yRange);
        yAxisTitle = "SNR (dB)";
        yAxis.setLabel(new AutoPositionedLabel(yAxisTitle));
        setYAxis(yAxis);

        // series
        series.setLinesVisible(true);
        series.setPointsVisible(false);
        series.setLineWidth(2);
    }

    public ReportLeafNode createChart() {
        String title = "Real Time Signal to Noise Ratio Chart";
        chart = new SnrChart(
                channel, ResourceStrings2.SioRealTimeSNRChart_REAL_TIME_SIGNAL_TO_NOISE_RATIO_CHART);
        return chart;
    }

    protected int getMaxPoints() {
        return 1000;
    }

    /**
     * trackedMax resets to -1 when sample is not positive and only rises when sample exceeds it by
     * more than 10.
     */
    protected int updateRange() {
        ChangedParamList params =
                paramSource.getParams(channel);
        int sample = params.getSample();
        int accumulate = params.getAccumulate();
        int value = params.getValue();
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
            // The bound is kept unless it grows by more than 10, which avoids small rescale
            // jitter.
            if (oldMax + 10 >= yBound) {
                yBound = oldMax;
            }
        } else {
            yBound = ((Integer) newRange.getFirst()).intValue()
                    + ((Integer) newRange.getSecond()).intValue();
        }
        return value;
    }

    /**
     * Reapplies the fixed SNR range after the parent rescales.
     */
    public void rescale() {
        super.rescale();
        yMax = MAX_Y;
        yMin = MIN_Y;
        yRange.setMax(yMax);
        yRange.setMin(yMin);
        yAxis.setRange(yRange);
    }
}
