/*
 * X-axis tick calculator for the signal-to-noise chart that places up to six ticks at a
 * whole-number step of at least one, starting at a multiple of that step.
 */
package ui.views.realtime;

import com.jidesoft.chart.axis.DefaultNumericTickCalculator;
import com.jidesoft.chart.axis.Tick;
import com.jidesoft.range.Range;

import java.util.ArrayList;
import java.util.List;

class SignalToNoiseTickCalculator extends DefaultNumericTickCalculator {
   final EyeChart chart;

   SignalToNoiseTickCalculator(final EyeChart chart) {
      this.chart = chart;
   }

   private int computeStep(double maximum, double span) {
      // Counts span plus one positions, rounds down to a multiple of five and divides by five.
      // Span 23 gives 24, then 20, then step 4. Span 3 gives 0, which is raised to 1.
      int count = (int)span + 1;
      return Math.max((count - count % 5) / 5, 1);
   }

   private double alignToStep(double value, int step) {
      // Rounds down to a multiple of the step, so 7 with step 4 becomes 4.
      return Math.floorDiv((int)value, step) * step;
   }

   @Override
   public Tick[] calculateTicks(Range range) {
      int divisions = 5;
      double minimum = range.minimum();
      double maximum = range.maximum();
      if (!Double.isNaN(minimum) && !Double.isNaN(maximum)) {
         assert maximum >= minimum : "Max >= Min; max is " + maximum + ", min is " + minimum;
         double size = range.size();
         // A negative minimum, such as the default -1, takes one off the size before the span is
         // derived.
         if (minimum < 0.0D) {
            size -= 1.0D;
         }

         double span = size - ((Integer) ScanUtils.computeAxisRange((int)size).getSecond()).intValue();
         double start;
         if (minimum > 0.0D) {
            start = Math.ceil(minimum);
         } else {
            start = 0.0D;
         }

         // For a positive minimum, the start becomes the minimum plus one before alignment.
         if (minimum > 0.0D) {
            start = minimum - -1.0D;
         }

         int step = this.computeStep(maximum, span);
         List<Tick> ticks = new ArrayList<>();
         double first = this.alignToStep(start, step);

         for (int i = 0; i <= divisions; i++) {
            double position = first + i * step;
            if (!(position <= maximum)) {
               break;
            }

            ticks.add(new Tick(position, String.valueOf((int)position)));
         }

         return ticks.toArray(new Tick[ticks.size()]);
      } else {
         return new Tick[0];
      }
   }
}
