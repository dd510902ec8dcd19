/*
 * X-axis tick calculator for the slicer chart. Its step is a fifth of the span rounded down to
 * whole thousands, and its labels count from zero instead of showing the tick position.
 */
package ui.views.realtime;

import com.jidesoft.chart.axis.DefaultNumericTickCalculator;
import com.jidesoft.chart.axis.Tick;
import com.jidesoft.range.Range;

import java.util.ArrayList;
import java.util.List;

class SlicerTickCalculator extends DefaultNumericTickCalculator {
   final EyeChart chart;

   SlicerTickCalculator(final EyeChart chart) {
      this.chart = chart;
   }

   private int computeStep(double maximum, double span) {
      int count = (int)span;
      // Span 12500 becomes 12000, giving step 2400; any span under 1000 gives step 0.
      return (count - count % 1000) / 5;
   }

   private double alignToStep(double value, int step) {
      // The start is used as is, with no alignment.
      return value;
   }

   @Override
   public Tick[] calculateTicks(Range range) {
      int divisions = 5;
      double minimum = range.minimum();
      double maximum = range.maximum();
      if (!Double.isNaN(minimum) && !Double.isNaN(maximum)) {
         assert maximum >= minimum : "Max >= Min; max is " + maximum + ", min is " + minimum;
         double size = range.size();
         double span = size - ((Integer) ScanUtils.computeAxisRange((int)size).getSecond()).intValue();
         double start;
         if (minimum > 0.0D) {
            start = Math.ceil(minimum);
         } else {
            start = 0.0D;
         }

         if (minimum > 0.0D) {
            // For a positive minimum, the start becomes the minimum plus one, and it is used
            // without alignment.
            start = minimum - -1.0D;
         }

         int step = this.computeStep(maximum, span);
         List<Tick> ticks = new ArrayList<>();
         double first = this.alignToStep(start, step);
         int labelStart = 0;

         for (int i = 0; i <= divisions; i++) {
            double position = first + i * step;
            if (!(position <= maximum)) {
               break;
            }

            // Labels are offsets from the first tick, so a first position of 9 with step 2400
            // gives ticks at 9 and 2409 labelled 0 and 2400.
            ticks.add(new Tick(position, String.valueOf(labelStart + i * step)));
            // A step of 0 would repeat the same position, so only one tick is kept.
            if (step <= 0) {
               break;
            }
         }

         return ticks.toArray(new Tick[ticks.size()]);
      } else {
         return new Tick[0];
      }
   }
}
