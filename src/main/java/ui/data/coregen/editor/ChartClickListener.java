/*
 * Finishes a mouse drag on the chart. On release it reads the direction that the drag listener
 * stored in the shared owner fields, sets both axis ranges from it, then saves the view range. A
 * north-west drag resets to the model's full axis ranges, a south-west drag zooms in by a quarter
 * on each side, and a north-east drag widens the view toward the model's limits. Every bound
 * passes through the shared DecimalFormat and back to a double, so the ranges carry that format's
 * precision.
 */
package ui.data.coregen.editor;

import com.jidesoft.chart.event.RubberBandZoomer;

import java.awt.event.MouseEvent;
import java.text.DecimalFormat;

import javax.swing.event.MouseInputAdapter;

import ui.jmodel.GraphType;

/**
 * Mouse handler of the graph of an XPG model: applies the zoom chosen by drag direction when the
 * button is released, stores the view range, then re-adds the rubber band zoomer; as
 * ZoomReleaseAdapter does for GraphChartPanel.
 */
final class ChartClickListener extends MouseInputAdapter {

    final GraphChartPanel2    owner;
    final DecimalFormat       format;
    final RubberBandZoomer    zoomer;

    ChartClickListener(GraphChartPanel2 aOwner, DecimalFormat aFormat, RubberBandZoomer aZoomer) {
        owner = aOwner;
        format = aFormat;
        zoomer = aZoomer;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // A press puts both drag points on the same spot, so the drag listener measures the drag
        // direction from here.
        owner.dragStart = e.getPoint();
        owner.dragEnd = e.getPoint();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        // Both drag points move to the release point, while zoomMode is read as the drag listener
        // last set it.
        owner.dragStart = e.getPoint();
        owner.dragEnd = e.getPoint();

        // A south-east drag is left to the rubber band zoomer; bar graphs are never zoomed here.
        if (owner.zoomMode != null && owner.zoomMode != ZoomDirection2.SOUTHEAST && owner.graph.getChartType() != GraphType.XPG_BAR) {
            // This removes every drawable, the zoomer included, and puts the crosshair back if one
            // was built; the zoomer itself returns at the end of the method.
            owner.chart.removeDrawables();
            if (owner.crossHair != null)
                owner.chart.addDrawable(owner.crossHair);
            switch (owner.zoomMode) {
                case NORTHWEST:
                    // Both axes go back to the full data range.
                    owner.chart.getXAxis().setRange(Double.valueOf(format.format(owner.graph.getAxis().getRange().getMin())).doubleValue(),
                            Double.valueOf(format.format(owner.graph.getAxis().getRange().getMax())).doubleValue());
                    // Y comes from getAxis(false), the model's vertical range, and X from
                    // getAxis(), as in the north-east case.
                    owner.chart.getYAxis().setRange(Double.valueOf(format.format(owner.graph.getAxis(false).getRange().getMin())).doubleValue(),
                            Double.valueOf(format.format(owner.graph.getAxis(false).getRange().getMax())).doubleValue());
                    break;
                case SOUTHWEST: {
                    double oldXMin = owner.chart.getXAxis().getRange().minimum();
                    double oldXMax = owner.chart.getXAxis().getRange().maximum();
                    double oldYMin = owner.chart.getYAxis().getRange().minimum();
                    double oldYMax = owner.chart.getYAxis().getRange().maximum();
                    // Zooming in keeps the middle half of each axis, each bound moving inward by a
                    // quarter of the span; e.g. X 0..100 becomes 25..75.
                    double newXMin = oldXMin + ((oldXMax - oldXMin) * 0.25);
                    double newXMax = oldXMax - ((oldXMax - oldXMin) * 0.25);
                    double newYMin = oldYMin + ((oldYMax - oldYMin) * 0.25);
                    double newYMax = oldYMax - ((oldYMax - oldYMin) * 0.25);
                    owner.chart.getXAxis().setRange(Double.valueOf(format.format(newXMin)).doubleValue(), Double.valueOf(format.format(newXMax)).doubleValue());
                    owner.chart.getYAxis().setRange(Double.valueOf(format.format(newYMin)).doubleValue(), Double.valueOf(format.format(newYMax)).doubleValue());
                    break;
                }
                case NORTHEAST: {
                    double oldXMin = owner.chart.getXAxis().getRange().minimum();
                    double oldXMax = owner.chart.getXAxis().getRange().maximum();
                    double oldYMin = owner.chart.getYAxis().getRange().minimum();
                    double oldYMax = owner.chart.getYAxis().getRange().maximum();
                    double actXMin = owner.graph.getAxis().getRange().getMin();
                    double actXMax = owner.graph.getAxis().getRange().getMax();
                    double actYMin = owner.graph.getAxis(false).getRange().getMin();
                    double actYMax = owner.graph.getAxis(false).getRange().getMax();
                    // Each bound moves a quarter of the way back toward the data limit.
                    if (oldXMin > actXMin) {
                        // The min moves a quarter of its gap toward the data min; e.g. view min 40
                        // with data min 0 gives 0 + 40 * 0.75 = 30.
                        oldXMin = actXMin + ((oldXMin - actXMin) * 0.75);
                    }
                    if (oldXMax < actXMax) {
                        // For example, view max 60 with data max 100 gives 60 + 40 * 0.25 = 70; a
                        // bound already at or beyond its data limit is left unchanged.
                        oldXMax = oldXMax + ((actXMax - oldXMax) * 0.25);
                    }
                    if (oldYMin > actYMin) {
                        oldYMin = actYMin + ((oldYMin - actYMin) * 0.75);
                    }
                    if (oldYMax < actYMax) {
                        oldYMax = oldYMax + ((actYMax - oldYMax) * 0.25);
                    }
                    owner.chart.getXAxis().setRange(Double.valueOf(format.format(oldXMin)).doubleValue(), Double.valueOf(format.format(oldXMax)).doubleValue());
                    owner.chart.getYAxis().setRange(Double.valueOf(format.format(oldYMin)).doubleValue(), Double.valueOf(format.format(oldYMax)).doubleValue());
                    break;
                }
                // Any other direction leaves both axes as they are, yet the view range is still
                // saved below.
                default:
                    break;
            }
            // This is reached only after a zoom by this listener; south-east drags and bar graphs
            // never save here.
            owner.saveViewRange();
        }
        // This runs on every release, so the zoomer is back in the chart for the next drag even
        // after removeDrawables cleared it.
        owner.chart.addDrawable(zoomer);
    }
}
