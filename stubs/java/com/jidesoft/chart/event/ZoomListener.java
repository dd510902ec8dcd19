package com.jidesoft.chart.event;

import java.util.EventListener;

/*
 * Stand-in for com.jidesoft.chart.event.ZoomListener of the commercial component suite, which Maven
 * Central does not serve.
 */
public interface ZoomListener extends EventListener {
    void zoomChanged(ChartSelectionEvent event);
}
