package com.jidesoft.chart;

/*
 * Stand-in for com.jidesoft.chart.Orientation of the commercial component suite, which Maven Central does not serve.
 * Only the members this project calls, built on Swing and the JDK.
 */
public enum Orientation {
    vertical, horizontal;
}
