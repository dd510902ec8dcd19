package com.jidesoft.chart.model;

import com.jidesoft.range.Positionable;

/*
 * Stand-in for com.jidesoft.chart.model.Chartable3D of the commercial component suite, which Maven
 * Central does not serve. Only the members this project calls.
 */
public interface Chartable3D extends Chartable {
    Positionable getZ();
}
