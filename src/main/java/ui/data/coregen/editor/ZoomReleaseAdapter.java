/*
 * Mouse press and release handler for GraphChartPanel zooming. A press records the drag start; a
 * release resets the drag points and, for non-bar charts whose last drag went northwest, southwest
 * or northeast, sets the axis ranges directly. Northwest restores the graph's full axis ranges,
 * southwest halves the visible ranges around their centre, and northeast widens them towards the
 * graph's limits. After such a change the owner saves the new bounds, and the rubber-band zoomer
 * is re-added on every release.
 */
package ui.data.coregen.editor;

import com.jidesoft.chart.event.RubberBandZoomer;

import java.awt.event.MouseEvent;
import java.text.DecimalFormat;

import javax.swing.event.MouseInputAdapter;

import ui.customizerjni.GraphType;

final class ZoomReleaseAdapter extends MouseInputAdapter {

    final GraphChartPanel     owner;
    /**
     * Format used to round every new axis bound before it is applied.
     */
    final DecimalFormat       format;
    final RubberBandZoomer    zoomer;

    ZoomReleaseAdapter(GraphChartPanel aOwner, DecimalFormat aFormat, RubberBandZoomer aZoomer) {
        owner = aOwner;
        format = aFormat;
        zoomer = aZoomer;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // dragStart is the point ZoomDragAdapter measures each drag from.
        owner.dragStart = e.getPoint();
        owner.dragEnd = e.getPoint();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        // Both points are reset to the release point, so a later drag without a new press measures
        // from here.
        owner.dragStart = e.getPoint();
        owner.dragEnd = e.getPoint();

        // SOUTHEAST is left to the rubber-band zoomer, and bar charts are never zoomed here.
        // zoomCorner keeps the direction of the last drag until another drag sets it.
        if (owner.zoomCorner != null && owner.zoomCorner != ZoomDirection2.SOUTHEAST && owner.graph.getChartType() != GraphType.HACGC_BAR) {
            // All drawables are cleared, the zoomer included, and the crosshair is put back if one
            // exists; the zoomer is re-added at the end of the method.
            owner.chart.removeDrawables();
            if (owner.crossHair != null)
                owner.chart.addDrawable(owner.crossHair);
            switch (owner.zoomCorner) {
                case NORTHWEST:
                    // NORTHWEST resets the x axis to the graph's getAxis() limits and the y axis
                    // to its getAxis(false) limits, both rounded by format.
                    owner.chart.getXAxis().setRange(Double.valueOf(format.format(owner.graph.getAxis().getMinValue())).doubleValue(), Double.valueOf(format.format(owner
                            .graph.getAxis().getMaxValue())).doubleValue());
                    owner.chart.getYAxis().setRange(Double.valueOf(format.format(owner.graph.getAxis(false).getMinValue())).doubleValue(), Double.valueOf(format
                            .format(owner.graph.getAxis(false).getMaxValue())).doubleValue());
                    break;
                case SOUTHWEST: {
                    double oldXMin = owner.chart.getXAxis().getRange().minimum();
                    double oldXMax = owner.chart.getXAxis().getRange().maximum();
                    double oldYMin = owner.chart.getYAxis().getRange().minimum();
                    double oldYMax = owner.chart.getYAxis().getRange().maximum();
                    // Each bound moves inward by a quarter of the range width. For example, with
                    // X from 10 to 100 the new range is 32.5 to 77.5.
                    double newXMin = oldXMin + ((oldXMax - oldXMin) * 0.25);
                    double newXMax = oldXMax - ((oldXMax - oldXMin) * 0.25);
                    double newYMin = oldYMin + ((oldYMax - oldYMin) * 0.25);
                    double newYMax = oldYMax - ((oldYMax - oldYMin) * 0.25);
                    // Only the applied bounds are rounded; the arithmetic above uses the unrounded
                    // ranges.
                    owner.chart.getXAxis().setRange(Double.valueOf(format.format(newXMin)).doubleValue(), Double.valueOf(format.format(newXMax)).doubleValue());
                    owner.chart.getYAxis().setRange(Double.valueOf(format.format(newYMin)).doubleValue(), Double.valueOf(format.format(newYMax)).doubleValue());
                    break;
                }
                case NORTHEAST: {
                    double oldXMin = owner.chart.getXAxis().getRange().minimum();
                    double oldXMax = owner.chart.getXAxis().getRange().maximum();
                    double oldYMin = owner.chart.getYAxis().getRange().minimum();
                    double oldYMax = owner.chart.getYAxis().getRange().maximum();
                    // The graph's axis limits are the outer bounds this zoom-out moves towards.
                    double actXMin = owner.graph.getAxis().getMinValue();
                    double actXMax = owner.graph.getAxis().getMaxValue();
                    double actYMin = owner.graph.getAxis(false).getMinValue();
                    double actYMax = owner.graph.getAxis(false).getMaxValue();
                    // Each bound moves a quarter of the way to the graph's limit, and only if it
                    // is still inside it. For example, a visible X range of 40 to 60 within limits
                    // 0 to 100 becomes 30 to 70.
                    if (oldXMin > actXMin) {
                        oldXMin = actXMin + ((oldXMin - actXMin) * 0.75);
                    }
                    if (oldXMax < actXMax) {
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
                default:
                    break;
            }
            // Saved only after these direct range changes, not for SOUTHEAST or bar charts.
            owner.saveZoomBounds();
        }
        // Re-added on every release, so the zoomer is back after removeDrawables and present for
        // the next drag.
        owner.chart.addDrawable(zoomer);
    }
}
