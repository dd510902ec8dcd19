package com.jidesoft.chart.model;

import com.jidesoft.range.Positionable;

/*
 * Stand-in for com.jidesoft.chart.model.RealPosition of the commercial component suite, which Maven
 * Central does not serve. A plain numeric position on an axis.
 */
public class RealPosition implements Positionable {
    private final double position;

    public RealPosition(double position) {
        this.position = position;
    }

    public double position() {
        return position;
    }

    public int compareTo(Positionable o) {
        return Double.compare(position, o.position());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RealPosition && ((RealPosition) o).position == position;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(position);
    }

    @Override
    public String toString() {
        return String.valueOf(position);
    }
}
