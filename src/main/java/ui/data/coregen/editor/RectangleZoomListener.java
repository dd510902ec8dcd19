/*
 * Turns a finished rubber-band selection into an axis zoom. Only rectangle selections made with a
 * SOUTHEAST drag on graphs other than bar graphs are used. The pixel rectangle's corners become
 * user coordinates that set both axis ranges, rounded by the shared two-decimal format, and the
 * panel then saves its zoom bounds.
 */
package ui.data.coregen.editor;

import com.jidesoft.chart.event.ChartSelectionEvent;
import com.jidesoft.chart.event.RectangleSelectionEvent;
import com.jidesoft.chart.event.RubberBandZoomer;
import com.jidesoft.chart.event.ZoomListener;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.text.DecimalFormat;

import ui.customizerjni.GraphType;

class RectangleZoomListener implements ZoomListener {
    final RubberBandZoomer zoomer;
    final DecimalFormat format;
    final GraphChartPanel panel;

    RectangleZoomListener(GraphChartPanel panel, RubberBandZoomer zoomer, DecimalFormat format) {
        this.panel = panel;
        this.zoomer = zoomer;
        this.format = format;
    }

    @Override
    public void zoomChanged(ChartSelectionEvent chartSelectionEvent) {
        if (!(chartSelectionEvent instanceof RectangleSelectionEvent)) {
            return;
        }
        if (panel.zoomCorner != null && panel.zoomCorner == ZoomDirection2.SOUTHEAST &&
                panel.graph.getChartType() != GraphType.HACGC_BAR) {
            // Resetting the drawables puts the rubber band back, since paint removes it for the
            // other drag directions.
            panel.chart.removeDrawables();
            panel.chart.addDrawable(zoomer);
            Rectangle r = (Rectangle) chartSelectionEvent.getLocation();
            Point p1 = r.getLocation();
            // The opposite corner is the location plus the size, so (10,20) with size 100x50 gives
            // (110,70).
            Point p2 = new Point(p1.x + r.width, p1.y + r.height);
            Point2D pt1 = panel.chart.calculateUserPoint(p1);
            Point2D pt2 = panel.chart.calculateUserPoint(p2);

            // If either corner maps to null, the ranges and the saved bounds stay unchanged.
            if (pt1 != null && pt2 != null) {
                panel.chart.getXAxis().setRange(Double.valueOf(format.format(pt1.getX())), Double.valueOf(format.format(pt2.getX())));
                panel.chart.getYAxis().setRange(Double.valueOf(format.format(pt1.getY())), Double.valueOf(format.format(pt2.getY())));
                panel.saveZoomBounds();
            }
        }
    }

}
