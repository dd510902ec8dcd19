/*
 * Applies a finished rubber-band selection to the chart's axes. It acts only when the panel's zoom
 * mode is SOUTHEAST and the graph is not a bar chart. The rectangle's two corners are converted
 * from screen points to data points, each bound is rounded to two decimals with the shared format,
 * and the new view range is saved through the panel.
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

import ui.jmodel.GraphType;

class RubberBandListener implements ZoomListener {
    final RubberBandZoomer zoomer;
    final DecimalFormat format;
    final GraphChartPanel2  panel;
    RubberBandListener(GraphChartPanel2 gc, RubberBandZoomer z, DecimalFormat f) {
        this.panel = gc;
        this.zoomer = z;
        this.format = f;
    }
    public void zoomChanged(ChartSelectionEvent event) {
        if (event instanceof RectangleSelectionEvent) {
            if(this.panel.zoomMode != null) {
                if (this.panel.zoomMode == ZoomDirection2.SOUTHEAST) {
                    if(this.panel.graph.getChartType() != GraphType.XPG_BAR) {
                        // paint removes drawables in the other zoom modes, so the zoomer is added
                        // back here to keep the band drawn after this zoom.
                        this.panel.chart.removeDrawables();
                        this.panel.chart.addDrawable(this.zoomer);
                        RectangleSelectionEvent e = (RectangleSelectionEvent) event;
                        Rectangle r = (Rectangle) e.getLocation();

                        Point p1 = r.getLocation();
                        // The opposite corner is the rectangle's location moved by its size; e.g.
                        // a rectangle at (10,20) with size 100x50 gives (110,70).
                        Point p2 = new Point(p1.x + r.width, p1.y + r.height);


                        Point2D pp1 = this.panel.chart.calculateUserPoint(p1);
                        Point2D pp2 = this.panel.chart.calculateUserPoint(p2);
                        // The axes change, and the range is saved, only when both corners convert
                        // to data points.
                        if ((pp1 != null) && (pp2 != null)) {

                            this.panel.chart.getXAxis().setRange(Double.valueOf(this.format.format(pp1.getX())), Double.valueOf(this.format.format(pp2.getX())));
                            this.panel.chart.getYAxis().setRange(Double.valueOf(this.format.format(pp1.getY())), Double.valueOf(this.format.format(pp2.getY())));
                            this.panel.saveViewRange();
                        }
                    }
                }
            }
        }
    }
}
