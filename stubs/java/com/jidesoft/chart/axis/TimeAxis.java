package com.jidesoft.chart.axis;

import com.jidesoft.range.TimeRange;

/*
 * Stand-in for com.jidesoft.chart.axis.TimeAxis of the commercial component suite, which Maven
 * Central does not serve. An axis over milliseconds, labelled as times.
 */
public class TimeAxis extends Axis {
    public TimeAxis(TimeRange range) {
        super(range);
        setTickCalculator(new DefaultTimeTickCalculator());
    }
}
