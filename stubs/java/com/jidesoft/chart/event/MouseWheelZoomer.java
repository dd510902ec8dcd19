package com.jidesoft.chart.event;

import com.jidesoft.chart.Chart;
import com.jidesoft.chart.axis.Axis;
import com.jidesoft.range.NumericRange;
import com.jidesoft.range.Range;

import java.awt.Point;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.geom.Point2D;
import javax.swing.event.EventListenerList;

/*
 * Stand-in for com.jidesoft.chart.event.MouseWheelZoomer of the commercial component suite, which
 * Maven Central does not serve. Zooms the axes of a chart in and out with the mouse wheel.
 */
public class MouseWheelZoomer implements MouseWheelListener {
    private static final double STEP = 1.25;
    private final Chart chart;
    private final boolean xZoom;
    private final boolean yZoom;
    private final EventListenerList listeners = new EventListenerList();
    private ZoomLocation zoomLocation = ZoomLocation.MOUSE_CURSOR;
    private NumericRange xLimits;
    private NumericRange yLimits;

    public MouseWheelZoomer(Chart chart, boolean xZoom, boolean yZoom) {
        this.chart = chart;
        this.xZoom = xZoom;
        this.yZoom = yZoom;
    }

    public void setZoomLocation(ZoomLocation zoomLocation) {
        this.zoomLocation = zoomLocation;
    }

    public void setXLimits(NumericRange xLimits) {
        this.xLimits = xLimits;
    }

    public void setYLimits(NumericRange yLimits) {
        this.yLimits = yLimits;
    }

    public void addZoomListener(ZoomListener l) {
        listeners.add(ZoomListener.class, l);
    }

    public void removeZoomListener(ZoomListener l) {
        listeners.remove(ZoomListener.class, l);
    }

    public void mouseWheelMoved(MouseWheelEvent e) {
        Point p = zoomLocation == ZoomLocation.MOUSE_CURSOR ? e.getPoint()
                : new Point((chart.getXStart() + chart.getXEnd()) / 2, (chart.getYStart() + chart.getYEnd()) / 2);
        ZoomDirection dir = e.getWheelRotation() < 0 ? ZoomDirection.IN : ZoomDirection.OUT;
        double factor = dir == ZoomDirection.IN ? 1 / STEP : STEP;
        Point2D user = chart.calculateUserPoint(p);
        if (xZoom) {
            zoom(chart.getXAxis(), user.getX(), factor, xLimits);
        }
        if (yZoom) {
            zoom(chart.getYAxis(), user.getY(), factor, yLimits);
        }
        fireZoom(p, dir, factor);
        chart.repaint();
    }

    private static void zoom(Axis axis, double centre, double factor, NumericRange limits) {
        Range r = axis.getRange();
        if (r == null || !(r instanceof NumericRange)) {
            return;
        }
        double min = centre - (centre - r.minimum()) * factor;
        double max = centre + (r.maximum() - centre) * factor;
        if (limits != null) {
            min = Math.max(min, limits.minimum());
            max = Math.min(max, limits.maximum());
        }
        if (max > min) {
            axis.setRange(new NumericRange(min, max));
        }
    }

    protected void fireZoom(Point point, ZoomDirection direction, double factor) {
        fireZoom(new PointSelectionEvent(this, point, direction, factor));
    }

    protected void fireZoom(ChartSelectionEvent event) {
        for (ZoomListener l : listeners.getListeners(ZoomListener.class)) {
            l.zoomChanged(event);
        }
    }
}
