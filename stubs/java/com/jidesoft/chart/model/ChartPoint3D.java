package com.jidesoft.chart.model;

import com.jidesoft.range.Positionable;

/*
 * Stand-in for com.jidesoft.chart.model.ChartPoint3D of the commercial component suite, which Maven
 * Central does not serve. A point with a third value (drawn as a colour by the callers' renderers).
 */
public class ChartPoint3D extends ChartPoint implements Chartable3D {
    private Positionable z;

    public ChartPoint3D(double x, double y, double z) {
        super(x, y);
        this.z = new RealPosition(z);
    }

    public Positionable getZ() {
        return z;
    }
}
