/*
 * Y-axis tick calculator installed by EyeChart that lays out at most six whole-number ticks,
 * starting from zero or from the ceiling of a positive minimum.
 */
package ui.views.realtime;

import com.jidesoft.chart.axis.DefaultNumericTickCalculator;
import com.jidesoft.chart.axis.Tick;
import com.jidesoft.range.Range;

import java.util.ArrayList;
import java.util.List;

class CeilTickCalculator extends DefaultNumericTickCalculator {
   final EyeChart chart;

   CeilTickCalculator(final EyeChart chart) {
      this.chart = chart;
   }

   @Override
   public Tick[] calculateTicks(Range range) {
      int divisions = 5;
      double step = 20.0D;
      double minimum = range.minimum();
      double maximum = range.maximum();
      if (!Double.isNaN(minimum) && !Double.isNaN(maximum)) {
         assert maximum >= minimum : "Max >= Min; max is " + maximum + ", min is " + minimum;
         double size = range.size();
         double start;
         if (minimum > 0.0D) {
            start = Math.ceil(minimum);
         } else {
            start = 0.0D;
         }

         // Sizes of 100 or more keep the fixed step of 20, so the default -1..105 range gives 0,
         // 20, 40, 60, 80, 100. A 3.2..50 range has size 46.8, giving step ceil(9.36) = 10 and
         // ticks 4, 14, 24, 34, 44.
         if (size < 100.0D) {
            step = Math.ceil(size / divisions);
         }

         List<Tick> ticks = new ArrayList<>();

         for (int i = 0; i <= divisions; i++) {
            double position = start + i * step;
            // Stops as soon as a tick would pass the maximum, so fewer than six ticks may be
            // returned.
            if (!(position <= maximum)) {
               break;
            }

            ticks.add(new Tick(position, this.formatLabel(position)));
         }

         return ticks.toArray(new Tick[ticks.size()]);
      } else {
         // A NaN bound yields no ticks.
         return new Tick[0];
      }
   }

   private String formatLabel(double value) {
      return String.valueOf((int)Math.ceil(value));
   }
}
