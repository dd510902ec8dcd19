package com.jidesoft.marker;

import java.util.EventListener;

/*
 * Stand-in for com.jidesoft.marker.MarkerListener of the commercial component suite, which Maven
 * Central does not serve.
 */
public interface MarkerListener extends EventListener {
    void markerChanged(MarkerModel model);
}
