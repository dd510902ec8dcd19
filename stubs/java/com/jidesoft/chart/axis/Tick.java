package com.jidesoft.chart.axis;

/*
 * Stand-in for com.jidesoft.chart.axis.Tick of the commercial component suite, which Maven Central
 * does not serve. A tick mark: a position on its axis and the label drawn beside it.
 */
public class Tick {
    private double position;
    private String label;

    public Tick(double position) {
        this(position, null);
    }

    public Tick(double position, String label) {
        this.position = position;
        this.label = label;
    }

    public double getPosition() {
        return position;
    }

    public void setPosition(double position) {
        this.position = position;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label == null ? String.valueOf(position) : label;
    }
}
