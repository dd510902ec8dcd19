package com.jidesoft.chart.event;

import java.awt.geom.Point2D;

/*
 * Stand-in for com.jidesoft.chart.event.ChartValueReporter of the commercial component suite, which
 * Maven Central does not serve. Reports the data coordinates under a cross hair.
 */
public class ChartValueReporter {
    private final ChartCrossHair crossHair;

    public ChartValueReporter(ChartCrossHair crossHair) {
        this.crossHair = crossHair;
    }

    public Double getChartX() {
        Point2D p = crossHair.getPosition();
        return p == null ? null : p.getX();
    }

    public Double getChartY() {
        Point2D p = crossHair.getPosition();
        return p == null ? null : p.getY();
    }
}
