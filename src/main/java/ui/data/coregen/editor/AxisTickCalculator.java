/*
 * Supplies chart axis ticks at a fixed spacing instead of the library's own choice. The step is
 * rounded to two decimals, and ticks are then laid from the range minimum upward, with each next
 * position rounded the same way.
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

/**
 * Tick calculator of the graph of an XPG model: ticks at a fixed step, each rounded to two
 * decimals, as RoundedTickCalculator does for GraphChartPanel.
 */
final class AxisTickCalculator extends DefaultNumericTickCalculator {

    final Double step;
    final GraphChartPanel2 owner;

    AxisTickCalculator(GraphChartPanel2 aOwner, Double aStep) {
        owner = aOwner;
        step = aStep;
    }

    @Override
    public Tick[] calculateTicks(Range range) {
        // Locale.ROOT keeps the decimal separator a dot, so the formatted text always parses back
        // with Double.valueOf whatever the default locale is.
        DecimalFormat formatter = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
        Double tickSpacing = Double.valueOf(formatter.format(step));
        // A step that rounds to zero, is negative or is NaN falls back to the library's ticks;
        // e.g. a step of 0.004 formats to 0 and would never advance the loop.
        if (!(tickSpacing > 0)) {
            return super.calculateTicks(range);
        }
        List<Tick> list = new ArrayList<>();
        Double strt = range.minimum();
        // The maximum itself gets no tick, because the loop stops once the position reaches it;
        // e.g. range 0..1 with step 0.25 gives ticks 0, 0.25, 0.5 and 0.75.
        while (strt < range.maximum()) {
            list.add(new Tick(strt, strt.toString()));
            strt = Double.valueOf(formatter.format(strt + tickSpacing));
        }
        return list.toArray(new Tick[list.size()]);
    }
}
