package ui.views.calibration.margins;

import com.jidesoft.chart.axis.DefaultNumericTickCalculator;
import com.jidesoft.chart.axis.Tick;
import com.jidesoft.range.Range;

import java.util.ArrayList;
import java.util.List;

/**
 * Byte-level tick labels.
 */
class ByteTickCalculator extends DefaultNumericTickCalculator {
    /**
     * Owning chart model.
     */
    final MarginChartModel chart;

    /**
     * Creates the calculator.
     * 
     * @param chart chart model that owns the calculator
     */
    ByteTickCalculator(MarginChartModel chart) {
        super();
        this.chart = chart;
    }

    /* (non-Javadoc)
     * @see com.jidesoft.chart.axis.DefaultNumericTickCalculator#calculateTicks(com.jidesoft.range.Range)
     */
    @Override
    public Tick[] calculateTicks(Range range) {
        final double ticks = MarginChartModel.tickSpacing;
        final List tickList = new ArrayList();
        // Labels run from "Byte 0" at the top down to the last byte, one tickSpacing apart, and
        // the range is not used. Example: 4 bytes and chartWidth 50 give ticks at 40, 30, 20 and
        // 10.
        double value = chart.chartWidth - ticks; // position tick mark at top of box
        for ( int i = chart.view.singleValues.size() - 1; i >= 0; i--) {
            String label = " Byte " + (chart.view.singleValues.size() - (i + 1));
            Tick tick = new Tick(value, label);
            tickList.add(tick);
            value -= MarginChartModel.tickSpacing;
        }

        return (Tick[]) tickList.toArray(new Tick[tickList.size()]);
    }
}
