/*
 * Computes major and minor axis ticks for a numeric chart range, choosing a major spacing of a
 * power of ten scaled by powers of two so that between four and ten majors span the range. A
 * stored range, set through setRange, only affects where ticks start: when its minimum equals the
 * requested minimum, the first major sits exactly on it. Labels come from the inherited number
 * format and scale.
 */
package ui.utils.svg;

import com.jidesoft.chart.axis.DefaultNumericTickCalculator;
import com.jidesoft.chart.axis.Tick;
import com.jidesoft.range.NumericRange;
import com.jidesoft.range.Range;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

class TickCalculator extends DefaultNumericTickCalculator {
    private final Tick[] emptyTicks = new Tick[0];
    private double minMajorTicks = 4.0D;
    private double maxMajorTicks = 10.0D;
    private static final int MAX_TICKS = 500;
    private NumericRange range;
    /**
     * Assertion checks follow ZoomChartPanel's assertion status, not this class's.
     */
    private static final boolean assertionsOff = !ZoomChartPanel.class.desiredAssertionStatus();

    TickCalculator(ZoomChartPanel owner) {
        super();

    }

    public void setRange(NumericRange range) {
        // The field is replaced only when the new range differs by equals, null included.
        if (!(range == null ? this.range != null : !range.equals(this.range))) {
            ;
        } else {
            this.range = range;
        }
    }

    public NumericRange getRange() {
        return this.range;
    }

    public Tick[] calculateTicks(Range range) {
        if (range == null) {
            // A null range gets a fresh empty array, whereas NaN bounds get the shared empty one.
            return new Tick[0];
        } else {
            double min = range.minimum();
            double max = range.maximum();
            if (!Double.isNaN(min) && !Double.isNaN(max)) {
                if (!assertionsOff && !(max >= min)) {
                    throw new AssertionError("Max >= Min; max is " + max + ", min is " + min);
                } else {
                    double range2 = max - min;
                    // A zero-width range is widened to 1e-8 so the log10 below stays finite.
                    if (range2 < 1.0E-8D) {
                        range2 = 1.0E-8D;
                    }

                    // Start with the power of ten just under the range: for 0 to 30, log10(30) - 1
                    // is 0.48, its ceiling 1, giving 10.
                    double intervalBetweenMajors = Math.pow(10.0D, Math.ceil(Math.log10(range2) - 1.0D));
                    // A ratio of at least 2 ensures one doubling or halving cannot jump past both
                    // bounds, so the loop below ends.
                    if (!assertionsOff && !(this.maxMajorTicks / this.minMajorTicks >= 2.0D)) {
                        throw new AssertionError();
                    } else {
                        // Halve or double the interval until the number of major ticks lies within bounds
                        double spread;
                        // For 0 to 30 the spread 3 is below 4, so the interval halves to 5 and the
                        // spread 6 is accepted.
                        do {
                            spread = range2 / intervalBetweenMajors;
                            if (spread > this.maxMajorTicks) {
                                intervalBetweenMajors *= 2.0D;
                            } else if (spread < this.minMajorTicks) {
                                intervalBetweenMajors /= 2.0D;
                            }
                        } while (spread < this.minMajorTicks || spread > this.maxMajorTicks);

                        double minorTickInterval = intervalBetweenMajors / this.getMinorTickIntervalBetweenMajors();
                        // The first major is the first multiple of the interval at or above min,
                        // so min 3 with interval 5 gives 5.
                        double startingTick = Math.ceil(min / intervalBetweenMajors) * intervalBetweenMajors;
                        List tickList = new ArrayList();
                        if (this.getRange() != null && this.getRange().getMin() == min) {
                            startingTick = min;
                        }

                        // Minor ticks below the first major fill back toward min, at most one
                        // interval's worth.
                        for(double backward = startingTick - minorTickInterval; backward > min && tickList.size() < this.getMinorTickIntervalBetweenMajors(); backward -= minorTickInterval) {
                            tickList.add(new Tick(backward));
                        }

                        // The max bound gets a tolerance of a thousandth of a minor step so a
                        // major landing on max despite rounding is kept; the list is capped at 500
                        // ticks.
                        for(double d = startingTick; d < max + minorTickInterval / 1000.0D && tickList.size() < 500; d += intervalBetweenMajors) {
                            double d2 = d;
                            // -0.0 compares equal to 0.0, so this turns a negative zero into
                            // positive zero.
                            if (d == 0.0D) {
                                d2 = 0.0D;
                            }

                            String label;
                            if (this.getScale() == 0) {
                                label = this.getNumberFormat().format(d2);
                            } else {
                                // A nonzero scale multiplies the value by 10^scale for the label
                                // only; the tick keeps the unscaled value.
                                label = this.getNumberFormat().format(d2 * Math.pow(10.0D, (double)this.getScale()));
                            }

                            // Strip the sign from a label that formats as negative zero
                            if (label.startsWith("-0")) {
                                try {
                                    Number number = this.getNumberFormat().parse(label);
                                    // Any label that parses back to zero, such as -0 from -0.0001,
                                    // loses its sign; parse failures leave it as it is.
                                    if (number != null && number.floatValue() == -0.0F) {
                                        label = label.substring(1);
                                    }
                                } catch (ParseException ignored) {

                                }
                            }

                            tickList.add(new Tick(d2, label));
                            if (d2 <= max) {
                                // Minor ticks between this major and the next stop at max.
                                for(int i = 1; i < this.getMinorTickIntervalBetweenMajors() && d2 + (double)i * minorTickInterval <= max; ++i) {
                                    tickList.add(new Tick(d2 + (double)i * minorTickInterval));
                                }
                            }
                        }

                        return (Tick[])tickList.toArray(new Tick[tickList.size()]);
                    }
                }
            } else {
                return this.emptyTicks;
            }
        }
    }
}
