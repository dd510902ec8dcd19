package com.jidesoft.chart.axis;

/*
 * Stand-in for com.jidesoft.chart.axis.AxisPlacement of the commercial component suite, which Maven Central does not serve.
 * Only the members this project calls, built on Swing and the JDK.
 */
public enum AxisPlacement {
    LEADING, CENTER, TRAILING;
}
