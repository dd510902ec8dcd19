/*
 * Computes the x-axis ticks for the complex margin chart from the owning chart's maxX and
 * startOffset. Major ticks are spaced divider apart, aligned so one falls exactly on the center,
 * and labelled with their distance from it. Four unlabelled minor ticks follow each major tick.
 */
package ui.views.calibration.margins;

import com.jidesoft.chart.axis.DefaultNumericTickCalculator;
import com.jidesoft.chart.axis.Tick;
import com.jidesoft.range.Range;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

class MarginTickCalculator extends DefaultNumericTickCalculator {

    final ComplexMarginChart owner;

    MarginTickCalculator(ComplexMarginChart owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Tick[] calculateTicks(Range range) {
        double divider = 100;
        int numLines = 5;

        NumberFormat nf = NumberFormat.getInstance();
        // The divider grows in steps of 100 until the truncated quotient is 10 or less. With maxX
        // 2500 it stops at 300, since 2500/200 truncates to 12 and 2500/300 to 8.
        double pixelPerNanoSecond = (int) (owner.maxX / divider);

        while (pixelPerNanoSecond > 10) { // make sure there are not too many ticks
            divider += 100;
            pixelPerNanoSecond = (int) (owner.maxX / divider);
        }

        double lineDeltaPS = divider / numLines;
        // Starting at startOffset modulo divider puts a major tick on the center. With startOffset
        // 1250 and divider 300, majors fall at 50, 350 and so on up to 1250, with minors every 60.
        double delta = owner.startOffset % divider;

        List<Tick> out = new ArrayList<>();

        // Minor ticks before the first major tick count down by the minor step while above zero,
        // up to five of them. With delta 50 and step 60, none are added.
        double startValue = delta - lineDeltaPS;

        while (startValue > 0 && out.size() < numLines) {
            out.add(new Tick(startValue));
            startValue = startValue - lineDeltaPS;
        }

        for (double i = delta; i < owner.maxX; i = i + divider) {

            // Distances are shown as absolute values, so ticks on both sides of the center read as
            // positive numbers.
            String labelVal = nf.format(Math.abs(owner.startOffset - i));
            Tick tick = new Tick(i, labelVal);

            out.add(tick);
            if (i > owner.maxX) {//check border here
                break;
            } else {
                for (int k = 1; k < numLines; k++) {
                    double smallTickVal = i + (k * lineDeltaPS);
                    if (smallTickVal > owner.maxX) {
                        break;
                    }
                    Tick smallTick = new Tick(smallTickVal);
                    out.add(smallTick);
                }
            }
        }
        return out.toArray(new Tick[out.size()]);
    }
}
