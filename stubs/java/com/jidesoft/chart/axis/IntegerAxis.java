package com.jidesoft.chart.axis;

import com.jidesoft.range.IntegerRange;

/*
 * Stand-in for com.jidesoft.chart.axis.IntegerAxis of the commercial component suite, which Maven
 * Central does not serve. An axis over a range of whole numbers.
 */
public class IntegerAxis extends Axis {
    public IntegerAxis(IntegerRange range) {
        super(range);
    }
}
