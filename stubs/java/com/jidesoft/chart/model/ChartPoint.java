package com.jidesoft.chart.model;

import com.jidesoft.range.Positionable;

/*
 * Stand-in for com.jidesoft.chart.model.ChartPoint of the commercial component suite, which Maven
 * Central does not serve. An (x, y) point with an optional highlight.
 */
public class ChartPoint implements Chartable {
    private Positionable x;
    private Positionable y;
    private Highlight highlight;

    public ChartPoint() {
        this(0.0, 0.0);
    }

    public ChartPoint(double x, double y) {
        this(new RealPosition(x), new RealPosition(y), null);
    }

    public ChartPoint(double x, double y, Highlight highlight) {
        this(new RealPosition(x), new RealPosition(y), highlight);
    }

    public ChartPoint(Positionable x, Positionable y) {
        this(x, y, null);
    }

    public ChartPoint(Positionable x, double y) {
        this(x, new RealPosition(y), null);
    }

    public ChartPoint(Positionable x, double y, Highlight highlight) {
        this(x, new RealPosition(y), highlight);
    }

    public ChartPoint(double x, Positionable y, Highlight highlight) {
        this(new RealPosition(x), y, highlight);
    }

    public ChartPoint(Positionable x, Positionable y, Highlight highlight) {
        this.x = x;
        this.y = y;
        this.highlight = highlight;
    }

    public Positionable getX() {
        return x;
    }

    public Positionable getY() {
        return y;
    }

    public void setX(Positionable x) {
        this.x = x;
    }

    public void setY(Positionable y) {
        this.y = y;
    }

    public Highlight getHighlight() {
        return highlight;
    }

    public void setHighlight(Highlight highlight) {
        this.highlight = highlight;
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
