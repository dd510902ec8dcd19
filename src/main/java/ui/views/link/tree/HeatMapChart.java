/*
 * Heat-map chart over the scan: each scan point becomes a ChartPoint3D with its x and y codes as
 * position and its value as z, drawn as a colored cell by HeatMapPointRenderer and described in an
 * HTML tooltip found through chartableAt. initModel replaces the chart's models with a single
 * square-point model, which addDataPoint fills while recording each point's index. Mouse handling
 * goes through HeatMapDelegate.
 */
package ui.views.link.tree;

import com.jidesoft.chart.PointShape;
import com.jidesoft.chart.model.ChartPoint3D;
import com.jidesoft.chart.model.Chartable;
import com.jidesoft.chart.style.ChartStyle;

import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import ui.MainWindow;
import ui.data.labtools.siolink.ScanPoint;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;
import ui.utils.jide.ChartModelBase;
import ui.utils.jide.chart.ChartModeHandler;
import ui.resource.ResourceStrings2;

public class HeatMapChart extends AbstractScanChart {
    /**
     * Scientific notation with up to three fraction digits for the tooltip's error rate, such as
     * 2.5E-7.
     */
    private NumberFormat scientificFormat = new DecimalFormat("0.###E0");
    private ChartModelBase heatModel = null;

    public HeatMapChart(MainWindow mainWindow, ScanPlotsView view) {
        super(mainWindow, view);
        setPointRenderer(new HeatMapPointRenderer(this));
        updateColors();
    }

    @Override
    protected ChartModeHandler createModeHandler() {
        return new HeatMapDelegate(this, this);
    }

    /**
     * Skipped while no scan is set; otherwise drops all existing models and builds a new one named
     * after the scan, with visible square points, which the renderer requires before it draws.
     */
    @Override
    protected void initModel() {
        if (this.scanData == null) {
            return;
        }
        removeModels();
        if (this.heatModel != null) {
            this.heatModel.clearPoints();
        }
        this.heatModel = new ChartModelBase(this.scanData.getName(), ResourceStrings2.Scan2dHeatMapChart_HEAT_MAP);
        addModel(this.heatModel);
        ChartStyle chartStyle = new ChartStyle();
        chartStyle.setPointsVisible(true);
        chartStyle.setPointShape(PointShape.SQUARE);
        setStyle(this.heatModel, chartStyle);
    }

    @Override
    protected void addDataPoint(ScanPoint scanPoint) {
        ChartPoint3D chartPoint3D = new ChartPoint3D((double) scanPoint.getX(), (double) scanPoint.getY(), scanPoint.getValue());
        ChartModelBase model = (ChartModelBase) getModel();
        // The index is taken before addPoint, so it equals the new point's position: the first
        // point gets 0, the second 1.
        this.pointIndex.put(new Pair(scanPoint.getX(), scanPoint.getY()), Integer.valueOf(model.getPointCount()));
        model.addPoint(chartPoint3D, false);
    }

    @Override
    public String getToolTipText(MouseEvent mouseEvent) {
        String str = null;
        if (mouseEvent != null) {
            // Mouse pixels are converted to chart codes and snapped to a scanned cell; anywhere
            // else the method returns null and no tooltip shows.
            Point2D calculateUserPoint = calculateUserPoint(mouseEvent.getPoint());
            Chartable chartableAt = chartableAt((int) calculateUserPoint.getX(), (int) calculateUserPoint.getY());
            if (chartableAt instanceof ChartPoint3D) {
                ChartPoint3D chartPoint3D = (ChartPoint3D) chartableAt;
                int position = (int) chartPoint3D.getX().position();
                int position2 = (int) chartPoint3D.getY().position();
                double position3 = chartPoint3D.getZ().position();
                String capitalizeFirstChar = Strings.capitalizeFirstChar(xAxisTitle.toLowerCase());
                String capitalizeFirstChar2 = Strings.capitalizeFirstChar(yAxisTitle.toLowerCase());
                // Rows hold the unit interval from formatAxisValue, the raw voltage code, and the
                // value in scientific format.
                str = "<html><table border=\"0\" cellpadding=\"0\"><tr><td>" + capitalizeFirstChar + ":</td><td>" + formatAxisValue(Integer.valueOf(position)) + "</td></tr><tr><td>" + capitalizeFirstChar2 + ":</td><td>" + Integer.toString(position2) + "</td></tr><tr><td>Bit error rate:</td><td>" + this.scientificFormat.format(position3) + "</td></tr></table></html>";
            }
        }
        return str;
    }

    @Override
    protected void updateLegend() {
    }

    /**
     * Range from loading, with values capped at 1.0 and the minimum floored at 1.0E-15.
     */
    public double getMinValue() {
        return this.minValue;
    }

    public double getMaxValue() {
        return this.maxValue;
    }

    @Override
    public void cleanup() {
        // Base cleanup runs first, then the heat model's points are cleared and the model
        // released.
        super.cleanup();
        if (this.heatModel != null) {
            this.heatModel.clearPoints();
        }
        this.heatModel = null;
    }
}
