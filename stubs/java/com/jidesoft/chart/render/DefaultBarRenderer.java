package com.jidesoft.chart.render;

import com.jidesoft.chart.Chart;
import com.jidesoft.chart.model.ChartModel;
import com.jidesoft.chart.model.Chartable;
import com.jidesoft.chart.style.ChartStyle;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

/*
 * Stand-in for com.jidesoft.chart.render.DefaultBarRenderer of the commercial component suite, which
 * Maven Central does not serve. Fills a bar with the bar colour of the style, optionally outlined
 * and labelled with its value.
 */
public class DefaultBarRenderer extends AbstractRenderer {
    private boolean zeroHeightBarsVisible = true;
    private boolean labelsVisible;

    public DefaultBarRenderer() {
    }

    public boolean isZeroHeightBarsVisible() {
        return zeroHeightBarsVisible;
    }

    public void setZeroHeightBarsVisible(boolean zeroHeightBarsVisible) {
        this.zeroHeightBarsVisible = zeroHeightBarsVisible;
    }

    public boolean isLabelsVisible() {
        return labelsVisible;
    }

    public void setLabelsVisible(boolean labelsVisible) {
        this.labelsVisible = labelsVisible;
    }

    public Color getBarColor(Chart chart, Chartable point, ChartStyle style, boolean selected, boolean rollover, boolean firstPointOfLine) {
        Color c = style == null ? Color.blue : style.getBarColor();
        return rollover && c != null ? c.brighter() : c;
    }

    public Paint createBarPaint(Chart chart, Chartable point, ChartStyle style, boolean selected, boolean rollover, boolean firstPointOfLine, int x, int y, int w, int h) {
        return getBarColor(chart, point, style, selected, rollover, firstPointOfLine);
    }

    public Shape renderBar(Graphics2D g, Chart chart, ChartModel model, Chartable point, boolean selected, boolean rollover, boolean firstPointOfLine, double x, double y, double w, double h) {
        Rectangle2D bar = new Rectangle2D.Double(x, y, w, h);
        if (h == 0 && !zeroHeightBarsVisible) {
            return bar;
        }
        ChartStyle style = getStyle(chart, model, point, selected, rollover, rollover);
        g.setPaint(createBarPaint(chart, point, style, selected, rollover, firstPointOfLine, (int) x, (int) y, (int) w, (int) h));
        g.fill(bar);
        if (alwaysShowOutlines || (selected && chart.isSelectionShowsOutline())) {
            g.setColor(selected && chart.isSelectionShowsOutline() ? getSelectionColor() : getOutlineColor());
            g.setStroke(new BasicStroke(getOutlineWidth()));
            g.draw(bar);
        }
        if (labelsVisible) {
            renderBarLabel(g, chart, model, point, selected, rollover, firstPointOfLine, x, y, w, h);
        }
        return bar;
    }

    /** Writes the y value of the point above the bar. */
    public void renderBarLabel(Graphics2D g, Chart chart, ChartModel model, Chartable point, boolean selected, boolean rollover, boolean firstPointOfLine, double x, double y, double w, double h) {
        String text = String.valueOf(point.getY().position());
        int tw = g.getFontMetrics().stringWidth(text);
        g.setColor(chart.getForeground());
        g.drawString(text, (float) (x + (w - tw) / 2), (float) (y - 2));
    }
}
