package com.jidesoft.chart.axis;

import com.jidesoft.range.Category;
import com.jidesoft.range.CategoryRange;
import com.jidesoft.range.Range;

import java.util.List;

/*
 * Stand-in for com.jidesoft.chart.axis.DefaultCategoryTickCalculator of the commercial component
 * suite, which Maven Central does not serve. One tick per category, labelled with its name.
 */
public class DefaultCategoryTickCalculator<T> implements TickCalculator {
    public DefaultCategoryTickCalculator() {
    }

    public Tick[] calculateTicks(Range range) {
        if (!(range instanceof CategoryRange)) {
            return new Tick[0];
        }
        List<Category<T>> values = ((CategoryRange<T>) range).getCategoryValues();
        Tick[] ticks = new Tick[values.size()];
        for (int i = 0; i < ticks.length; i++) {
            Category<T> c = values.get(i);
            ticks[i] = new Tick(c.position(), c.getName());
        }
        return ticks;
    }
}
