/*
 * Makes the project dashboard chart a fixed display. Zoom queries all return false, a
 * ChartDragHandler that ignores drags replaces the mode handler, and the graphic, status,
 * popup-menu and axis-initialisation hooks are empty. Axis bounds and initial ranges are read back
 * from the axes the owning panel installs. Its main work is a tooltip fallback: when the base
 * tooltip is empty and the pointer is near a category tick whose label was shortened, it returns
 * the full name from the panel's tooltipLabels.
 */
package ui.views.dashboard;

import com.jidesoft.chart.Orientation;
import com.jidesoft.chart.UserToPixelTransform;
import com.jidesoft.chart.axis.Axis;
import com.jidesoft.chart.axis.Tick;
import com.jidesoft.chart.model.ChartModel;
import com.jidesoft.range.Range;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.math.BigDecimal;

import ui.MainWindow;
import ui.frmwork.graphical.GraphicalItem;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.jide.chart.BaseChart;
import ui.utils.jide.chart.ChartModeHandler;
import ui.views.BaseView;
import ui.views.gadget.DashboardContainer;

/**
 * Chart of the project dashboard panel; zooming and dragging are disabled.
 */
class ProjectChart extends BaseChart {

    final DashboardContainer view;
    /**
     * Supplies the orientation and the full category names used by getToolTipText.
     */
    final ProjectChartPanel panel;
    
    ProjectChart(ProjectChartPanel panel, MainWindow mainWindow, String key, HResource title, DashboardContainer view) {
        super(mainWindow, key, title);
        this.panel = panel;
        this.view = view;
    }

    @Override
    protected ChartModeHandler createModeHandler() {
        return new ChartDragHandler(this, this);
    }

    @Override
    public boolean canZoom() {
        return false;
    }

    @Override
    public boolean canZoomIn() {
        return false;
    }

    @Override
    public boolean canZoomOut() {
        return false;
    }

    public void onGraphicPressed(GraphicalItem graphical) {
    }

    public void onGraphicReleased(GraphicalItem graphical) {
    }

    public void onGraphicMoved(GraphicalItem graphical) {
    }

    @Override
    public void updateStatusInfo(MouseEvent event) {
    }

    public BaseView getView() {
        return view;
    }

    @Override
    protected void initAxes() {
    }

    /**
     * All four bounds come straight from the current axis ranges through BigDecimal.valueOf, so
     * they follow whatever range the panel's axis setup chose.
     */
    @Override
    public BigDecimal getMinXValue() {
        return BigDecimal.valueOf(getXAxis().getRange().minimum());
    }

    @Override
    public BigDecimal getMaxXValue() {
        return BigDecimal.valueOf(getXAxis().getRange().maximum());
    }

    @Override
    public BigDecimal getMinYValue() {
        return BigDecimal.valueOf(getYAxis().getRange().minimum());
    }

    @Override
    public BigDecimal getMaxYValue() {
        return BigDecimal.valueOf(getYAxis().getRange().maximum());
    }

    @Override
    public Range getInitialXRange() {
        return getXAxis().getRange();
    }

    @Override
    public Range getInitialYRange() {
        return getYAxis().getRange();
    }

    @Override
    public Range makeXRange(double lo, double up) {
        return null;
    }

    @Override
    public Range makeYRange(double lo, double up) {
        return null;
    }

    @Override
    public boolean isPointInArea(Point2D pos, Point2D screenPos, ChartModel model, int trace) {
        return false;
    }

    @Override
    public void showPopupMenu(MouseEvent event) {
    }

    @Override
    public String getToolTipText(MouseEvent event) {
        // The fallback runs only when the base chart gives no tooltip that Strings.isValid
        // accepts. A valid base tooltip is returned unchanged.
        String toolTipText = super.getToolTipText(event);
        if (event != null && !Strings.isValid(toolTipText)) {
            // Categories are ticks. Find the corresponding tick for the mouse event coordinates

            Point point = event.getPoint();
            Axis xAxis = getXAxis();
            Axis yAxis = getYAxis();
            UserToPixelTransform xTransform = this.getTransformForAxis(xAxis);
            UserToPixelTransform yTransform = this.getTransformForAxis(yAxis);
            // These are the pixel positions of the value axis minimum. Pointers left of xAxisZero
            // or below yAxisZero on screen lie in the category label area next to the plot.
            double xAxisZero = calculatePixelPoint2D(new Point2D.Double(xAxis.minimum(), 0), xTransform).getX();
            double yAxisZero = calculatePixelPoint2D(new Point2D.Double(0, yAxis.minimum()), yTransform).getY();
            // Horizontal bars put the categories on the y axis, so their labels sit left of the
            // plot. A tick matches when the pointer is within 5 pixels of it vertically.
            if (panel.viewModel.getOrientation().equals(Orientation.horizontal) && point.getX() < xAxisZero) {
                Tick[] ticks = yAxis.getTicks();
                int index = 0;
                for (Tick t : ticks) {
                    double pointY = calculatePixelPoint2D(new Point2D.Double(0, t.getPosition()), yTransform).getY();
                    if (Math.abs(point.getY() - pointY) < 5) {
                        String tickLabel = t.getLabel();
                        // Only labels containing "..." are treated as shortened. The tick's index
                        // in the ticks array is used as the index into tooltipLabels, so ticks and
                        // labels must be in the same order. A matching tick with a full label
                        // falls through and the search continues.
                        if (Strings.isValid(tickLabel) && tickLabel.contains("...")) {
                            return panel.tooltipLabels != null ? (String) panel.tooltipLabels.get(index) : null;
                        }
                    }
                    // The index advances for every tick, matched or not, so it stays aligned with
                    // tooltipLabels.
                    index++;
                }
            } else if (panel.viewModel.getOrientation().equals(Orientation.vertical) && point.getY() > yAxisZero) {
                Tick[] ticks = xAxis.getTicks();
                int index = 0;
                for (Tick t : ticks) {
                    double pointX = calculatePixelPoint2D(new Point2D.Double(t.getPosition(), 0), xTransform).getX();
                    if (Math.abs(point.getX() - pointX) < 20) {
                        String tickLabel = t.getLabel();
                        if (Strings.isValid(tickLabel) && tickLabel.contains("...")) {
                            return panel.tooltipLabels != null ? (String) panel.tooltipLabels.get(index) : null;
                        }
                    }
                    index++;
                }
            }
        }
        return toolTipText;
    }
}
