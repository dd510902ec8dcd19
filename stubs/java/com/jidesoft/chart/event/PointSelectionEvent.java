package com.jidesoft.chart.event;

import java.awt.Point;

/*
 * Stand-in for com.jidesoft.chart.event.PointSelectionEvent of the commercial component suite, which
 * Maven Central does not serve. A zoom about a point, in a direction, by a factor.
 */
public class PointSelectionEvent extends ChartSelectionEvent {
    private final ZoomDirection direction;
    private final double factor;

    public PointSelectionEvent(Object source, Point point, ZoomDirection direction, double factor) {
        super(source, point);
        this.direction = direction;
        this.factor = factor;
    }

    public ZoomDirection getZoomDirection() {
        return direction;
    }

    public double getZoomFactor() {
        return factor;
    }
}
