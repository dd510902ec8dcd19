package com.jidesoft.chart.model;

import java.util.EventListener;

/*
 * Stand-in for com.jidesoft.chart.model.ChartModelListener of the commercial component suite, which
 * Maven Central does not serve.
 */
public interface ChartModelListener extends EventListener {
    void chartModelChanged();
}
