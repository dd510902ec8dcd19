package com.jidesoft.chart.event;

import java.awt.Rectangle;

/*
 * Stand-in for com.jidesoft.chart.event.RectangleSelectionEvent of the commercial component suite,
 * which Maven Central does not serve. A rectangle dragged out on a chart, in pixels.
 */
public class RectangleSelectionEvent extends ChartSelectionEvent {
    public RectangleSelectionEvent(Object source, Rectangle rectangle) {
        super(source, rectangle);
    }
}
