package ui.views.calibration.margins;

import com.jidesoft.chart.axis.DefaultNumericTickCalculator;
import com.jidesoft.chart.axis.Tick;
import com.jidesoft.range.Range;

import java.util.ArrayList;
import java.util.List;

/**
 * Only used for nibble-level rows; will not create "Bit"s.
 */
class NibbleTickCalculator extends DefaultNumericTickCalculator {
    /**
     * Owning chart model.
     */
    final MarginChartModel chart;

    /**
     * Creates the calculator.
     * 
     * @param chart chart model that owns the calculator
     */
    NibbleTickCalculator(MarginChartModel chart) {
        super();
        this.chart = chart;
    }

    /**
     * @param y index in chart entries, first is 0
     * @param needBits if to create grouped labels (byte and nibble labels)
     * @param bco nibbles per byte
     * @return the label.
     */
    private String labelFor(int y, boolean needBits, int bco) {
        final int step = bco + 2; // ticks per byte
        if (!needBits) {
            return " Nibble " + y;
        } else {
            // Only remainders 1 and 2 get a nibble label and higher ones are blank. With bco = 2 a
            // byte reads header, Nibble 0, Nibble 1, blank; a larger bco leaves extra blank rows.
            final int remainder = y % step;
            if (remainder == 0) {
                return " Byte " + ((y / step) + 0) + "      ";
            } else if (remainder > 2) {
                return ""; // separator
            } else {
                return " Nibble " + (remainder - 1);
            }
        }
    }

    /* (non-Javadoc)
     * @see com.jidesoft.chart.axis.DefaultNumericTickCalculator#calculateTicks(com.jidesoft.range.Range)
     */
    @Override
    public Tick[] calculateTicks(Range range) {
        final double ticks = MarginChartModel.tickSpacing;
        // This is the test buildEntries uses to choose rank or slot data, so the labels follow the
        // rows built.
        final boolean needBits = chart.view.hasValues(false);
        int step = 0;
        int pos = 0;
        int numDisplayedBits;
        int numBoxes;
        if (needBits) {
            final int n = ((ArrayList) chart.view.rankSecondary.get(chart.index)).size();
            // The nibble count comes from the first byte's list and is used for all. Example: 3
            // bytes of 2 nibbles give 3 * 4 = 12 ticks.
            final int bco = ((ArrayList) ((ArrayList) chart.view.rankSecondary.get(chart.index)).get(0)).size();
            numBoxes = n * (bco + 2);
            numDisplayedBits = bco;
        } else {
            // Slot data has no byte headers: there is one "Nibble i" tick per entry, with Nibble 0
            // at the top.
            numBoxes = numDisplayedBits = ((ArrayList) chart.view.slotPrimary.get(chart.index)).size();
        }
        final List tickList = new ArrayList();
        // In both layouts the topmost row sits at chartWidth - tickSpacing. The range argument is
        // not used.
        double value = chart.chartWidth - ticks; // position tick mark at top of box
        for ( int i = numBoxes - 1; i >= 0; i--) {
            String label = labelFor(numBoxes - (i + 1), needBits, numDisplayedBits);
            Tick tick = new Tick(value, label);
            tickList.add(tick);
            value -= MarginChartModel.tickSpacing;
        }

        return (Tick[]) tickList.toArray(new Tick[tickList.size()]);
    }
}
