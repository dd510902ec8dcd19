package com.jidesoft.chart.axis;

import com.jidesoft.range.CategoryRange;

/*
 * Stand-in for com.jidesoft.chart.axis.CategoryAxis of the commercial component suite, which Maven
 * Central does not serve. An axis with one place per category of its range.
 */
public class CategoryAxis<T> extends Axis {
    public CategoryAxis(CategoryRange<T> range) {
        super(range);
        setTickCalculator(new DefaultCategoryTickCalculator<T>());
    }

    public CategoryAxis(CategoryRange<T> range, String label) {
        this(range);
        setLabel(label);
    }
}
