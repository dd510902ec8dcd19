package com.jidesoft.chart.event;

import java.util.EventObject;

/*
 * Stand-in for com.jidesoft.chart.event.ChartSelectionEvent of the commercial component suite, which
 * Maven Central does not serve. A selection made on a chart; its location is a Point or a Rectangle.
 */
public class ChartSelectionEvent extends EventObject {
    private final Object location;

    public ChartSelectionEvent(Object source) {
        this(source, null);
    }

    public ChartSelectionEvent(Object source, Object location) {
        super(source);
        this.location = location;
    }

    public Object getLocation() {
        return location;
    }
}
