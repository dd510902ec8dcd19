/*
 * Feeds the shared zoom state of the chart owner. Mouse moves set up the crosshair and value
 * reporter, building each only once. Drags sort the drag vector into one of four directions stored
 * in owner.zoomMode, which the click listener acts on at release. Only south-east drags add the
 * rubber band zoomer to the chart.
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

import ui.jmodel.GraphType;

/**
 * Tracks mouse motion over the graph of an XPG model for the crosshair, and records the drag
 * direction that the click listener acts on on release; as ZoomDragAdapter does for
 * GraphChartPanel.
 */
final class ChartDragListener extends MouseInputAdapter {

    final RubberBandZoomer zoomer;
    final GraphChartPanel2 owner;

    ChartDragListener(GraphChartPanel2 aOwner, RubberBandZoomer aZoomer) {
        owner = aOwner;
        zoomer = aZoomer;
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        if (owner.graph.getChartType() != GraphType.XPG_BAR) {
            // Bar graphs get no crosshair or reporter, and mousePoint keeps its last value over
            // them.
            owner.mousePoint = e.getPoint();
            // The crosshair is built once and reused on later moves.
            if (owner.crossHair == null) {
                owner.crossHair = new ChartCrossHair(owner.chart, true);
            }
            // Snapping, colour, dashed stroke and hidden lines are applied again on every move,
            // which leaves only a small snapped circle visible.
            owner.crossHair.setSnapToPoints(true);
            owner.crossHair.setColor(new Color(125, 0, 255));
            owner.crossHair.setCircleDiameter(2);
            owner.crossHair.setStroke(new BasicStroke(2.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_BEVEL, 5.0f, new float[] { 5, 5 }, 0.0f));
            owner.crossHair.setHorizontalLineVisible(false);
            owner.crossHair.setVerticalLineVisible(false);
            if (owner.valueReporter == null) {
                owner.valueReporter = new ChartValueReporter(owner.crossHair);
            }
        }
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        owner.dragEnd = e.getPoint();
        // Dragging clears the reporter, so the next mouse move builds a new one.
        owner.valueReporter = null;
        // This is the drag vector from the press point to the current point in screen coordinates,
        // where Y grows downward; e.g. press (10,10) and now (30,40) gives (20,30), which is
        // south-east.
        Point dragPoint = new Point((int) owner.dragEnd.getX() - (int) owner.dragStart.getX(), (int) owner.dragEnd.getY() - (int) owner.dragStart.getY());
        // A zero component is settled by the first test that matches, so it always gives
        // south-east or north-west; e.g. (5,0) is south-east and (0,-5) is north-west.
        if (dragPoint.getX() >= 0 && dragPoint.getY() >= 0) {
            owner.zoomMode = ZoomDirection2.SOUTHEAST;
            owner.chart.addDrawable(zoomer);
        } else if ((dragPoint.getX() <= 0) && (dragPoint.getY() <= 0)) {
            owner.zoomMode = ZoomDirection2.NORTHWEST;
        } else if ((dragPoint.getX() <= 0) && (dragPoint.getY() >= 0)) {
            owner.zoomMode = ZoomDirection2.SOUTHWEST;
        } else if ((dragPoint.getX() >= 0) && (dragPoint.getY() <= 0)) {
            owner.zoomMode = ZoomDirection2.NORTHEAST;
        }
    }
}
