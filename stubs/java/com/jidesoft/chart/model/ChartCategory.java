package com.jidesoft.chart.model;

import com.jidesoft.range.Category;
import com.jidesoft.range.CategoryRange;

/*
 * Stand-in for com.jidesoft.chart.model.ChartCategory of the commercial component suite, which
 * Maven Central does not serve. A category value that may carry a highlight.
 */
public class ChartCategory<T> extends Category<T> {
    private Highlight highlight;

    public ChartCategory(T value) {
        super(value);
    }

    public ChartCategory(T value, CategoryRange<T> range) {
        super(value, range);
    }

    public ChartCategory(String name, T value) {
        super(name, value);
    }

    public Highlight getHighlight() {
        return highlight;
    }

    public void setHighlight(Highlight highlight) {
        this.highlight = highlight;
    }
}
