package com.jidesoft.chart;

/*
 * Stand-in for com.jidesoft.chart.LabelPlacement of the commercial component suite, which Maven Central does not serve.
 * Only the members this project calls, built on Swing and the JDK.
 */
public enum LabelPlacement {
    NORTH, NORTH_EAST, EAST, SOUTH_EAST, SOUTH, SOUTH_WEST, WEST, NORTH_WEST, CENTER;
}
