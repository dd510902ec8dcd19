package com.jidesoft.chart.render;

import com.jidesoft.chart.Chart;
import com.jidesoft.chart.model.ChartModel;
import com.jidesoft.chart.model.Chartable;
import com.jidesoft.chart.style.ChartStyle;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RadialGradientPaint;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;

/*
 * Stand-in for com.jidesoft.chart.render.SphericalPointRenderer of the commercial component suite,
 * which Maven Central does not serve. Draws each point as a shaded ball.
 */
public class SphericalPointRenderer extends AbstractPointRenderer {
    public SphericalPointRenderer() {
    }

    public Shape renderPoint(Graphics g, Chart chart, ChartModel model, Chartable point, boolean selected, boolean highlighted, boolean hover, int x, int y) {
        ChartStyle style = getStyle(chart, model, point, selected, highlighted, hover);
        float s = style.getPointSize() + (hover ? 2 : 0);
        Shape shape = new Ellipse2D.Float(x - s / 2, y - s / 2, s, s);
        Color c = style.getPointColor();
        Graphics2D g2 = (Graphics2D) g;
        g2.setPaint(new RadialGradientPaint(new Point2D.Float(x - s / 6, y - s / 6), Math.max(1f, s / 2),
                new float[] {0f, 1f}, new Color[] {Color.white, c == null ? Color.blue : c}));
        g2.fill(shape);
        if (selected) {
            g2.setColor(getSelectionColor());
            g2.draw(shape);
        }
        return shape;
    }
}
