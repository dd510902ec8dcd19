package com.jidesoft.chart.event;

import com.jidesoft.chart.model.ChartModel;
import com.jidesoft.chart.model.Chartable;

/*
 * Stand-in for com.jidesoft.chart.event.PointDescriptor of the commercial component suite, which
 * Maven Central does not serve. A point of a model and its index there.
 */
public class PointDescriptor {
    private final Chartable chartable;
    private final int index;
    private final ChartModel model;

    public PointDescriptor(Chartable chartable, int index, ChartModel model) {
        this.chartable = chartable;
        this.index = index;
        this.model = model;
    }

    public Chartable getChartable() {
        return chartable;
    }

    public int getIndex() {
        return index;
    }

    public ChartModel getModel() {
        return model;
    }
}
