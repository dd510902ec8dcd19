/*
 * Mouse motion handler for GraphChartPanel that writes its results into the owner's fields.
 * Hovering over a non-bar chart sets up a snapping crosshair and a value reporter; dragging
 * records the end point and the drag direction. The direction is read later by ZoomReleaseAdapter,
 * which also sets dragStart on mouse press, so a press must come before any drag.
 */
package ui.data.coregen.editor;

import com.jidesoft.chart.event.ChartCrossHair;
import com.jidesoft.chart.event.ChartValueReporter;
import com.jidesoft.chart.event.RubberBandZoomer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

import ui.customizerjni.GraphType;

final class ZoomDragAdapter extends MouseInputAdapter {

    final RubberBandZoomer zoomer;
    final GraphChartPanel  owner;

    ZoomDragAdapter(GraphChartPanel aOwner, RubberBandZoomer aZoomer) {
        owner = aOwner;
        zoomer = aZoomer;
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        // Bar charts get no hover crosshair.
        if (owner.graph.getChartType() != GraphType.HACGC_BAR) {
            owner.hoverPoint = e.getPoint();
            // The crosshair is built once and reused on later moves.
            if (owner.crossHair == null) {
                owner.crossHair = new ChartCrossHair(owner.chart, true);
            }
            // The style is reapplied on every move; both guide lines are hidden so only the
            // snapping marker shows.
            owner.crossHair.setSnapToPoints(true);
            owner.crossHair.setColor(new Color(125, 0, 255));
            owner.crossHair.setCircleDiameter(2);
            owner.crossHair.setStroke(new BasicStroke(2.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_BEVEL, 5.0f, new float[] { 5, 5 }, 0.0f));
            owner.crossHair.setHorizontalLineVisible(false);
            owner.crossHair.setVerticalLineVisible(false);
            // The reporter is created once and kept; mouseDragged clears it, so it is rebuilt on
            // the next move after a drag.
            if (owner.valueReporter == null) {
                owner.valueReporter = new ChartValueReporter(owner.crossHair);
            }

        }
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        owner.dragEnd = e.getPoint();
        owner.valueReporter = null;
        // Offset of the drag from its start, e.g. start (50,50) and end (40,70) give (-10,20),
        // which is SOUTHWEST.
        Point dragPoint = new Point((int) owner.dragEnd.getX() - (int) owner.dragStart.getX(), (int) owner.dragEnd.getY() - (int) owner.dragStart.getY());
        // Zero offsets match the earlier branches first, so a drag with no movement counts as
        // SOUTHEAST. Only SOUTHEAST adds the rubber-band zoomer as a drawable; the other
        // directions are applied on release instead.
        if (dragPoint.getX() >= 0 && dragPoint.getY() >= 0) {
            owner.zoomCorner = ZoomDirection2.SOUTHEAST;
            owner.chart.addDrawable(zoomer);
        } else if ((dragPoint.getX() <= 0) && (dragPoint.getY() <= 0)) {
            owner.zoomCorner = ZoomDirection2.NORTHWEST;
        } else if ((dragPoint.getX() <= 0) && (dragPoint.getY() >= 0)) {
            owner.zoomCorner = ZoomDirection2.SOUTHWEST;
        } else if ((dragPoint.getX() >= 0) && (dragPoint.getY() <= 0)) {
            owner.zoomCorner = ZoomDirection2.NORTHEAST;
        }
    }
}
