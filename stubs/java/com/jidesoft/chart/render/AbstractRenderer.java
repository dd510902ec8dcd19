package com.jidesoft.chart.render;

import com.jidesoft.chart.Chart;
import com.jidesoft.chart.model.ChartModel;
import com.jidesoft.chart.model.ChartPoint;
import com.jidesoft.chart.model.Chartable;
import com.jidesoft.chart.style.ChartStyle;

import java.awt.Color;

/*
 * Stand-in for com.jidesoft.chart.render.AbstractRenderer of the commercial component suite, which
 * Maven Central does not serve. What every renderer shares: outline and selection colours, and the
 * style that applies to a point.
 */
public abstract class AbstractRenderer {
    protected boolean alwaysShowOutlines;
    private Color outlineColor = Color.darkGray;
    private Color selectionColor = new Color(255, 160, 0);
    private float outlineWidth = 1f;

    public boolean isAlwaysShowOutlines() {
        return alwaysShowOutlines;
    }

    public void setAlwaysShowOutlines(boolean alwaysShowOutlines) {
        this.alwaysShowOutlines = alwaysShowOutlines;
    }

    public Color getOutlineColor() {
        return outlineColor;
    }

    public void setOutlineColor(Color outlineColor) {
        this.outlineColor = outlineColor;
    }

    public Color getSelectionColor() {
        return selectionColor;
    }

    public void setSelectionColor(Color selectionColor) {
        this.selectionColor = selectionColor;
    }

    public float getOutlineWidth() {
        return outlineWidth;
    }

    public void setOutlineWidth(float outlineWidth) {
        this.outlineWidth = outlineWidth;
    }

    /** The style of the point's highlight when the chart has one, else the style of its model. */
    public ChartStyle getStyle(Chart chart, ChartModel model, Chartable point, boolean selected, boolean highlighted, boolean hover) {
        if (point instanceof ChartPoint && ((ChartPoint) point).getHighlight() != null) {
            ChartStyle s = chart.getHighlightStyle(((ChartPoint) point).getHighlight());
            if (s != null) {
                return s;
            }
        }
        ChartStyle s = chart.getStyle(model);
        return s == null ? new ChartStyle() : s;
    }
}
