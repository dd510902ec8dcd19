/*
 * X-axis tick calculator for the histogram chart that places up to six ticks, using a step derived
 * from the decimal magnitude of the span.
 */
package ui.views.realtime;

import com.jidesoft.chart.axis.DefaultNumericTickCalculator;
import com.jidesoft.chart.axis.Tick;
import com.jidesoft.range.Range;

import java.util.ArrayList;
import java.util.List;

class HistogramTickCalculator extends DefaultNumericTickCalculator {
   final EyeChart chart;

   HistogramTickCalculator(final EyeChart chart) {
      this.chart = chart;
   }

   /**
    * magnitude is log10 of the whole span, and spans up to 10 use step 2. Larger spans subtract a
    * remainder of the maximum and divide by five. For span 500 and maximum 512, magnitude is about
    * 2.7, the remainder is 512 mod 10 = 2, and the step is 510 / 5 = 102. Above magnitude 9 the
    * remainder stays 0.
    */
   private int computeStep(double maximum, double span) {
      double magnitude = Math.log10((int)Math.floor(span));
      if (magnitude <= 1.0D) {
         return 2;
      } else {
         int remainder = 0;
         if (magnitude <= 2.0D) {
            remainder = (int)maximum % 5;
         }

         if (magnitude <= 3.0D) {
            remainder = (int)maximum % 10;
         } else if (magnitude <= 4.0D) {
            remainder = (int)maximum % 100;
         } else if (magnitude <= 5.0D) {
            remainder = (int)maximum % 1000;
         } else if (magnitude <= 6.0D) {
            remainder = (int)maximum % 10000;
         } else if (magnitude <= 7.0D) {
            remainder = (int)maximum % 100000;
         } else if (magnitude <= 8.0D) {
            remainder = (int)maximum % 1000000;
         } else if (magnitude <= 9.0D) {
            remainder = (int)maximum % 10000000;
         }

         return (int)(maximum - remainder) / 5;
      }
   }

   private double alignToStep(double value, int step) {
      // Rounds down to a multiple of the step, so 7 with step 2 gives 6.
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
         // The span excludes the second value that computeAxisRange gives for the size.
         double span = size - ((Integer) ScanUtils.computeAxisRange((int)size).getSecond()).intValue();
         double start;
         if (minimum > 0.0D) {
            start = Math.ceil(minimum);
         } else {
            start = 0.0D;
         }

         // For a positive minimum, the start becomes the minimum plus one, replacing the ceiling
         // computed above.
         if (minimum > 0.0D) {
            start = minimum - -1.0D;
         }

         int step = this.computeStep(maximum, span);
         List<Tick> ticks = new ArrayList<>();
         double first = this.alignToStep(start, step);

         // A start of 0 with step 102 yields 0, 102, 204, 306, 408, 510, ending early once a tick
         // passes the maximum.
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
