package com.jidesoft.chart.render;

import com.jidesoft.chart.Chart;
import com.jidesoft.chart.model.ChartModel;
import com.jidesoft.chart.model.Chartable;

import java.awt.Graphics;
import java.awt.Shape;

/*
 * Stand-in for com.jidesoft.chart.render.AbstractPointRenderer of the commercial component suite,
 * which Maven Central does not serve. Draws one point of a model at a pixel position.
 */
public abstract class AbstractPointRenderer extends AbstractRenderer {
    public abstract Shape renderPoint(Graphics g, Chart chart, ChartModel model, Chartable point, boolean selected, boolean highlighted, boolean hover, int x, int y);
}
