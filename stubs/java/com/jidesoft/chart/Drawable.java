package com.jidesoft.chart;

import java.awt.Graphics;

/*
 * Stand-in for com.jidesoft.chart.Drawable of the commercial component suite, which Maven Central
 * does not serve. Something a chart paints over its plot.
 */
public interface Drawable {
    void draw(Graphics g);
}
