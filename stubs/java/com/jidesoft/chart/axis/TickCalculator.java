package com.jidesoft.chart.axis;

import com.jidesoft.range.Range;

/*
 * Stand-in for com.jidesoft.chart.axis.TickCalculator of the commercial component suite, which Maven
 * Central does not serve. Works out the ticks of an axis for a range.
 */
public interface TickCalculator {
    Tick[] calculateTicks(Range range);
}
