package com.jidesoft.chart.model;

/*
 * Stand-in for com.jidesoft.chart.model.ChartModel of the commercial component suite, which Maven
 * Central does not serve. A named, ordered series of points.
 */
public interface ChartModel extends Iterable<Chartable> {
    String getName();

    int getPointCount();

    Chartable getPoint(int index);

    void addChartModelListener(ChartModelListener listener);

    void removeChartModelListener(ChartModelListener listener);
}
