package ui.views.calibration.margins;

import com.jidesoft.chart.axis.DefaultNumericTickCalculator;
import com.jidesoft.chart.axis.Tick;
import com.jidesoft.range.Range;

import java.util.ArrayList;
import java.util.List;

/**
 * Bit-level prints the chart(s) in a group; outer is byte label, inner are bit labels.
 */
class BitTickCalculator extends DefaultNumericTickCalculator {
    /**
     * Owning chart model.
     */
    final MarginChartModel chart;

    /**
     * Creates the calculator.
     * 
     * @param chart chart model that owns the calculator
     */
    BitTickCalculator(MarginChartModel chart) {
        super();
        this.chart = chart;
    }

    /**
     * @param rowByOne row index, first is 0
     * @param bco bits per byte
     * @return the label.
     */
    private String labelFor(int rowByOne, int bco) {
        // Each byte takes bits + 2 slots: the header, its bits, and a blank separator. Example
        // with 8 bits: row 0 is "Byte 0", rows 1 to 8 are "Bit 0" to "Bit 7", row 9 is blank, and
        // row 10 is "Byte 1".
        final int step = bco + 2; // ticks per byte
        final int remainder = rowByOne % step;
        if (remainder == 0) {
            return " Byte " + ((rowByOne / step) + 0) + "      ";
        } else if (remainder > bco) {
            return ""; // separator
        } else {
            return " Bit " + (remainder - 1);
        }
    }

    /* (non-Javadoc)
     * @see com.jidesoft.chart.axis.DefaultNumericTickCalculator#calculateTicks(com.jidesoft.range.Range)
     */
    @Override
    public Tick[] calculateTicks(Range range) {
        final double ticks = MarginChartModel.tickSpacing;
        int step = 0;
        int pos = 0;
        final int numDisplayedBits = chart.calibrationData.getNumDisplayedBitsForByte();
        final int numBytes = chart.calibrationData.getNumBytes();
        // This matches the updateAxis width only when valueGrid holds numBytes lists.
        int numBoxes = numBytes * (numDisplayedBits + 2);
        final List tickList = new ArrayList();
        // Row 0 goes at chartWidth - tickSpacing, where buildEntries put byte 0's header, and each
        // later row is one tickSpacing lower. The range argument is not used.
        double value = chart.chartWidth - ticks; // position tick mark at top of box
        for ( int i = numBoxes - 1; i >= 0; i--) {
            String label = labelFor(numBoxes - (i + 1), numDisplayedBits);
            Tick tick = new Tick(value, label);
            tickList.add(tick);
            value -= MarginChartModel.tickSpacing;
        }
        return (Tick[]) tickList.toArray(new Tick[tickList.size()]);
    }
}
