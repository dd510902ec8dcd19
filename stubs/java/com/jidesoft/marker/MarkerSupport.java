package com.jidesoft.marker;

/*
 * Stand-in for com.jidesoft.marker.MarkerSupport of the commercial component suite, which Maven
 * Central does not serve. What a marker area shows the markers of.
 */
public interface MarkerSupport {
    MarkerModel getMarkerModel();

    /** The size of the marked content, to which marker offsets are relative. */
    int getMarkerContentLength();
}
