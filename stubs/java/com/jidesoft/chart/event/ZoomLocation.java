package com.jidesoft.chart.event;

/*
 * Stand-in for com.jidesoft.chart.event.ZoomLocation of the commercial component suite, which Maven Central does not serve.
 * Only the members this project calls, built on Swing and the JDK.
 */
public enum ZoomLocation {
    MOUSE_CURSOR, CENTER;
}
