package com.jidesoft.chart.axis;

import com.jidesoft.range.Range;

import java.text.SimpleDateFormat;
import java.util.Date;

/*
 * Stand-in for com.jidesoft.chart.axis.DefaultTimeTickCalculator of the commercial component suite,
 * which Maven Central does not serve. Numeric ticks over milliseconds, labelled as times of day.
 */
public class DefaultTimeTickCalculator extends DefaultNumericTickCalculator {
    private final SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");

    public DefaultTimeTickCalculator() {
    }

    @Override
    public Tick[] calculateTicks(Range range) {
        Tick[] ticks = super.calculateTicks(range);
        for (Tick t : ticks) {
            t.setLabel(format.format(new Date((long) t.getPosition())));
        }
        return ticks;
    }
}
