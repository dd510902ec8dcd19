/*
 * Places chart ticks at a fixed step from the range minimum, rounding the step and each later tick
 * value to at most two decimals with a locale-independent format. A step that rounds to zero falls
 * back to the default tick calculation.
 */
package ui.data.coregen.editor;

import com.jidesoft.chart.axis.DefaultNumericTickCalculator;
import com.jidesoft.chart.axis.Tick;
import com.jidesoft.range.Range;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class RoundedTickCalculator extends DefaultNumericTickCalculator {

    /**
     * Spacing between ticks before rounding.
     */
    final Double step;
    final GraphChartPanel owner;

    RoundedTickCalculator(GraphChartPanel aOwner,Double aStep) {
        owner = aOwner;
        step = aStep;
    }

    @Override
    public Tick[] calculateTicks(Range range) {
        Double tickSpacing = step;
        // Locale.ROOT keeps the decimal separator a dot, so Double.valueOf can parse the formatted
        // text back.
        DecimalFormat formatter = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
        // The step is rounded to two decimals, so a step below 0.005 becomes 0 and the loops below
        // would never end; the default ticks are used then.
        tickSpacing = Double.valueOf(formatter.format(tickSpacing));
        if (!(tickSpacing > 0)) {
            return super.calculateTicks(range);
        }
        Double strt = range.minimum();
        int ticks = 0;

        // A first pass only counts ticks to size the list. Each tick is the previous one plus the
        // step, rounded again. For example, range 0 to 1 with step 0.333 rounds to 0.33 and gives
        // ticks 0, 0.33, 0.66 and 0.99; the maximum itself is never a tick since the loop needs
        // strt below it.
        while (strt < range.maximum()) {
            strt = Double.valueOf(formatter.format(strt + tickSpacing));
            ticks++;
        }
        strt = range.minimum();

        List<Tick> list = new ArrayList<>(ticks);

        while (strt < range.maximum()) {
            // The label is Double.toString of the value, so the first tick shows the unrounded
            // minimum, e.g. 0.0.
            list.add(new Tick(strt, strt.toString()));
            strt = Double.valueOf(formatter.format(strt + tickSpacing));
        }

        return list.toArray(new Tick[list.size()]);
    }
}
