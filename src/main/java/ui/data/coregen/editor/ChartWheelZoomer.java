/*
 * Extends the library's wheel zoomer so that every wheel turn also hides the owning panel's
 * coordinate tooltip and reinstalls rounded tick calculators on both axes, using the graph's
 * configured deltas. For bar graphs, each zoom first pulls the category x range back inside the
 * graph's configured axis bounds, and only then is the zoom event dispatched.
 */
package ui.data.coregen.editor;

import com.jidesoft.chart.Chart;
import com.jidesoft.chart.event.MouseWheelZoomer;
import com.jidesoft.chart.event.PointSelectionEvent;
import com.jidesoft.chart.event.ZoomDirection;
import com.jidesoft.range.CategoryRange;

import java.awt.Point;
import java.awt.event.MouseWheelEvent;

import ui.customizerjni.GraphType;

class ChartWheelZoomer extends MouseWheelZoomer {
    /**
     * Panel whose chart, graph, tooltip state and tick calculators this zoomer reads and updates.
     */
    final GraphChartPanel owner;

    ChartWheelZoomer(GraphChartPanel owner, Chart chart,
                               boolean xZoom, boolean yZoom) {
        super(chart, xZoom, yZoom);
        this.owner = owner;
    }

    @Override
    public void mouseWheelMoved(MouseWheelEvent mouseWheelEvent) {
        super.mouseWheelMoved(mouseWheelEvent);
        // With both set to null, the panel's paint skips the coordinate tooltip until they are set
        // again.
        owner.crossHair = null;
        owner.valueReporter = null;
        owner.applyTickCalculator(owner.chart.getXAxis(), owner.getXDelta());
        owner.applyTickCalculator(owner.chart.getYAxis(), owner.getYDelta());
    }

    protected void fireZoom(Point point, ZoomDirection zoomDirection, double v) {

        if (owner.graph.getChartType() == GraphType.HACGC_BAR) {
            CategoryRange r = (com.jidesoft.range.CategoryRange) owner.chart.getXAxis().getRange();

            // Only a bound that has moved past the configured range is pulled back; a minimum of
            // -1 against a configured 0 becomes 0.
            if (owner.chart.getXAxis().minimum() < owner.graph.getAxis().getMinValue()) {
                r.setMinimum(owner.graph.getAxis().getMinValue());
            }
            if (owner.chart.getXAxis().maximum() > owner.graph.getAxis().getMaxValue()) {
                r.setMaximum(owner.graph.getAxis().getMaxValue());
            }
        }
        super.fireZoom(new PointSelectionEvent(this, point, zoomDirection, v));
    }
}
