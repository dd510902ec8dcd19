package com.jidesoft.chart.axis;

import com.jidesoft.range.NumericRange;

/*
 * Stand-in for com.jidesoft.chart.axis.NumericAxis of the commercial component suite, which Maven
 * Central does not serve. An axis over a range of numbers.
 */
public class NumericAxis extends Axis {
    public NumericAxis() {
        super();
    }

    public NumericAxis(NumericRange range) {
        super(range);
    }

    public NumericAxis(double min, double max) {
        super(min, max);
    }
}
