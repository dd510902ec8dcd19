/*
 * Histogram variant of EyeChart that draws counts as horizontal bars against amplitude. It keeps
 * the HistogramModel it creates so that updateXBounds can take the x maximum from the model's peak
 * count instead of from the buffer positions.
 */
package ui.views.realtime;

import com.jidesoft.chart.Orientation;
import com.jidesoft.chart.annotation.AutoPositionedLabel;

import java.awt.Color;

import ui.MainWindow;
import ui.data.labtools.siolink.LabtoolPlot;
import ui.data.labtools.siolink.PlotDataBuffer;
import ui.data.labtools.siolink.PlotDataRegistry;
import ui.resource.ResourceStrings2;
import ui.views.realtimeplot.gadget.PlotPanel;
import ui.views.realtimeplot.gadget.PlotType;

public class HistogramChart extends EyeChart {
   /**
    * Set only by createModel. updateXBounds dereferences it, so the model must have been created
    * by attachSource first.
    */
   private HistogramModel model;

   public HistogramChart(PlotPanel controller, MainWindow window, PlotDataRegistry dataSource, LabtoolPlot source) {
      super(controller, window, dataSource, PlotType.HISTOGRAM.getKey(), source, PlotType.HISTOGRAM.getResource());
   }

   @Override
   protected void initAxes() {
      // The base method must run first, because it creates the axes and style that are altered
      // here.
      super.initAxes();
      xTitle = "Count";
      xAxis.setLabel(new AutoPositionedLabel(xTitle));
      setXAxis(xAxis);
      style.setPointsVisible(false);
      style.setBarColor(Color.blue);
      style.setBarsVisible(true);
      style.setBarOrientation(Orientation.horizontal);
      setBarGap(0);
   }

   @Override
   public void attachSource(LabtoolPlot source) {
      super.attachSource(source);
   }

   @Override
   public EyeSeriesModel createModel() {
      String title = "Real Time Histogram Chart";
      this.model = new HistogramModel(source, ResourceStrings2.SioRealTimeHistogramChart_REAL_TIME_HISTOGRAM_CHART);
      return this.model;
   }

   @Override
   protected int updateXBounds() {
      PlotDataBuffer data = dataSource.getData(source);
      // minX is left as initAxes or resetRanges set it; only the maximum follows the model.
      maxX = this.model.getMaxX();
      return data.getXPointCount();
   }

   @Override
   protected int getMinX() {
      return -1;
   }

   @Override
   protected int getMaxX() {
      return maxX;
   }
}
