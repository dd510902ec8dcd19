package com.jidesoft.chart.model;

import com.jidesoft.range.Positionable;

/*
 * Stand-in for com.jidesoft.chart.model.Chartable of the commercial component suite, which Maven
 * Central does not serve. Only the members this project calls, built on Swing and the JDK.
 */
public interface Chartable {
    Positionable getX();

    Positionable getY();
}
