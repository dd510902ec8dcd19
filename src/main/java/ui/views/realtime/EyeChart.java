/*
 * Real-time scatter chart of amplitude in percent against sample position, drawing one plot fed
 * through a PlotDataRegistry. initAxes builds the black-background axes and the point style.
 * attachSource then registers an EyeSeriesModel with the registry under this chart's key and
 * installs tick calculators chosen by that key. On each update or data notification, refreshRanges
 * reads the source's buffer, recomputes minX and maxX in updateXBounds, and widens the axis ranges
 * when they fall short. Clearing the data source through cleanup or detachDataSource stops the
 * range refreshing.
 */
package ui.views.realtime;

import com.jidesoft.chart.PointShape;
import com.jidesoft.chart.annotation.AutoPositionedLabel;
import com.jidesoft.chart.axis.Axis;
import com.jidesoft.chart.axis.NumericAxis;
import com.jidesoft.chart.model.ChartModel;
import com.jidesoft.chart.style.ChartStyle;
import com.jidesoft.range.NumericRange;
import com.jidesoft.range.Range;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.math.BigDecimal;

import ui.MainWindow;
import ui.data.labtools.siolink.LabtoolPlot;
import ui.data.labtools.siolink.PlotDataBuffer;
import ui.data.labtools.siolink.PlotDataRegistry;
import ui.frmwork.graphical.GraphicalItem;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.collection.couples.Pair;
import ui.utils.jide.chart.BaseChart;
import ui.views.BaseView;
import ui.views.realtimeplot.gadget.PlotPanel;
import ui.views.realtimeplot.gadget.PlotType;

public class EyeChart extends BaseChart {
   private static final int DIVISIONS = 5;
   protected PlotPanel controller;
   protected LabtoolPlot source;
   protected String m_key;
   /**
    * Static, so a single title pair is shared by every chart instance; each initAxes call,
    * HistogramChart's included, overwrites it.
    */
   protected static String xTitle;
   protected static String yTitle;
   protected NumericRange xRange;
   protected NumericRange yRange;
   protected Axis xAxis;
   protected Axis yAxis;
   /**
    * Bounds that the axis ranges are widened to. initAxes and resetRanges set -1..11 and -1..105,
    * and updateXBounds rewrites the x pair from the data.
    */
   protected int minX;
   protected int maxX;
   protected int minY;
   protected int maxY;
   protected ChartStyle style;
   protected PlotDataRegistry dataSource;

   public EyeChart(PlotPanel controller, MainWindow window, PlotDataRegistry dataSource, LabtoolPlot source) {
      this(controller, window, dataSource, PlotType.SLICER_EYE.getKey(), source, PlotType.SLICER_EYE.getResource());
   }

   public EyeChart(PlotPanel controller, MainWindow window, PlotDataRegistry dataSource, String m_key, LabtoolPlot source, HResource resource) {
      super(window, m_key, resource);
      this.controller = controller;
      this.dataSource = dataSource;
      this.m_key = m_key;
      this.source = source;
      // A null source leaves the chart without a model until attachSource is called later.
      if (this.source != null) {
         this.attachSource(source);
      }

   }

   protected String getSampleTitle() {
      return "ES Sample";
   }

   @Override
   protected void initAxes() {
      xTitle = this.getSampleTitle();
      yTitle = "Amplitude (%)";
      this.minX = -1;
      this.maxX = 11;
      this.minY = -1;
      this.maxY = 105;
      // The ranges are kept as fields and changed in place later by adjustXRange, adjustYRange and
      // resetRanges, then pushed back to the axes with setRange.
      this.xRange = new NumericRange(this.minX, this.maxX);
      this.yRange = new NumericRange(this.minY, this.maxY);
      this.xAxis = new NumericAxis(this.xRange);
      this.xAxis.setLabel(new AutoPositionedLabel(xTitle));
      this.setXAxis(this.xAxis);
      this.yAxis = new NumericAxis(this.yRange);
      this.yAxis.setLabel(new AutoPositionedLabel(yTitle));
      this.setYAxis(this.yAxis);
      this.setChartBackground(Color.black);
      this.setGridColor(Color.gray);
      this.setMinorGridColor(Color.darkGray);
      this.setVerticalGridLinesVisible(true);
      this.setHorizontalGridLinesVisible(true);
      // This style is passed with the model in attachSource; HistogramChart switches it to bars
      // after this runs.
      this.style = new ChartStyle(Color.blue, PointShape.DISC, Color.blue);
      this.style.setPointsVisible(true);
      this.style.setLinesVisible(false);
      this.style.setBarsVisible(false);
   }

   public void setDataSource(PlotDataRegistry dataSource) {
      this.dataSource = dataSource;
   }

   /**
    * Requires initAxes to have run first, because the axes and style are dereferenced here.
    */
   public void attachSource(LabtoolPlot source) {
      if (source != null) {
         this.source = source;
         ChartModel currentModel = this.getModel();
         // A model is created and registered with the registry only when no EyeSeriesModel is
         // already set, so repeated calls keep the first model and do not register a second one.
         if (currentModel == null || !(currentModel instanceof EyeSeriesModel)) {
            EyeSeriesModel newModel = this.createModel();
            this.dataSource.addListener(source, this.m_key, newModel);
            this.setModel(newModel, this.style);
         }

         // The key picks the x tick layout: the histogram and signal-to-noise keys get their own
         // calculators, and any other key gets the slicer one. The y axis gets CeilTickCalculator
         // on every path.
         if (this.m_key == PlotType.HISTOGRAM.getKey()) {
            this.xAxis.setTickCalculator(new HistogramTickCalculator(this));
         } else if (this.m_key == PlotType.SIGNAL_TO_NOISE_RATIO.getKey()) {
            this.xAxis.setTickCalculator(new SignalToNoiseTickCalculator(this));
         } else {
            this.xAxis.setTickCalculator(new SlicerTickCalculator(this));
         }

         this.yAxis.setTickCalculator(new CeilTickCalculator(this));
         this.setXAxis(this.xAxis);
         this.setYAxis(this.yAxis);
      }
   }

   public EyeSeriesModel createModel() {
      String title = "Real Time Eye Slicer Chart";
      return new EyeSeriesModel(this.source, this.m_key, ResourceStrings2.SioRealTimeBaseChart_REAL_TIME_EYE_SLICER_CHART);
   }

   /**
    * Does nothing until the axes, the registry and a buffer for the source all exist;
    * updateXBounds relies on that buffer being non-null.
    */
   protected void refreshRanges() {
      if (this.xAxis != null && this.yAxis != null && this.dataSource != null) {
         PlotDataBuffer data = this.dataSource.getData(this.source);
         if (data != null) {
            // updateXBounds must run first, because it recomputes the minX and maxX that
            // adjustXRange then compares against.
            boolean changed = this.adjustXRange(this.updateXBounds());
            if (changed) {
               this.xAxis.setRange(this.xRange);
            }

            changed = this.adjustYRange();
            if (changed) {
               this.yAxis.setRange(this.yRange);
            }
         }
      }
   }

   protected int getSampleLimit() {
      return 8000;
   }

   /**
    * Returns whether the range changed. The minimum is reset only once the buffer reaches the
    * sample limit. The maximum only grows: a max of 11 with maxX 500 becomes 500, while a max of
    * 600 is kept.
    */
   protected boolean adjustXRange(int pointCount) {
      boolean changed = false;
      if (this.xRange == null) {
         return false;
      } else {
         if (pointCount >= this.getSampleLimit() && (int)this.xRange.getMin() != this.minX) {
            this.xRange.setMin(this.minX);
            changed = true;
         }

         if ((int)this.xRange.getMax() < this.maxX) {
            this.xRange.setMax(this.maxX);
            changed = true;
         }

         return changed;
      }
   }

   protected boolean adjustYRange() {
      boolean changed = false;
      // Widens only, so a range already wider than minY..maxY is left alone.
      if ((int)this.yRange.getMin() > this.minY) {
         this.yRange.setMin(this.minY);
         changed = true;
      }

      if ((int)this.yRange.getMax() < this.maxY) {
         this.yRange.setMax(this.maxY);
         changed = true;
      }

      return changed;
   }

   /**
    * Expects a non-null buffer, which refreshRanges checks first. A first position of 0 or less
    * maps minX to -1.
    */
   protected int updateXBounds() {
      PlotDataBuffer data = this.dataSource.getData(this.source);
      int firstX = data.getFirstXPosition();
      data.getLastXPosition();
      int pointCount = data.getXPointCount();
      if (firstX <= 0) {
         this.minX = -1;
      } else {
         this.minX = firstX;
      }

      Pair axisRange = ScanUtils.computeAxisRange(pointCount);
      // The threshold here is the literal 8000, independent of getSampleLimit(). At or above it
      // the axis ends past the data: first position 200 with 9000 points gives minX 200 and maxX
      // 9200 plus the second value of the pair. Below it, maxX comes wholly from the pair.
      if (pointCount >= 8000) {
         this.maxX = this.minX + pointCount + (Integer)axisRange.getSecond();
      } else {
         this.maxX = (Integer)axisRange.getFirst() + (Integer)axisRange.getSecond();
      }

      return pointCount;
   }

   protected int getMinX() {
      return this.minX;
   }

   protected int getMaxX() {
      return this.maxX;
   }

   protected int getMinY() {
      return this.minY;
   }

   protected int getMaxY() {
      return this.maxY;
   }

   @Override
   public BigDecimal getMinXValue() {
      return BigDecimal.valueOf(this.minX);
   }

   @Override
   public BigDecimal getMaxXValue() {
      return BigDecimal.valueOf(this.maxX);
   }

   @Override
   public BigDecimal getMinYValue() {
      return BigDecimal.valueOf(this.minY);
   }

   @Override
   public BigDecimal getMaxYValue() {
      return BigDecimal.valueOf(this.maxY);
   }

   @Override
   public Range getInitialXRange() {
      return null;
   }

   @Override
   public Range getInitialYRange() {
      return null;
   }

   /**
    * Bounds are truncated to whole numbers, so 3.9..10.7 becomes 3..10.
    */
   @Override
   public Range makeXRange(double min, double max) {
      return new NumericRange((int)min, (int)max);
   }

   @Override
   public Range makeYRange(double min, double max) {
      return new NumericRange((int)min, (int)max);
   }

   /**
    * Hit-testing, status info, the popup menu and panning are all no-ops for this chart.
    */
   @Override
   public boolean isPointInArea(Point2D start, Point2D end, ChartModel chartModel, int index) {
      return false;
   }

   @Override
   public void updateStatusInfo(MouseEvent event) {
   }

   @Override
   public void showPopupMenu(MouseEvent event) {
   }

   @Override
   public BaseView getView() {
      return null;
   }

   @Override
   public void panStarted(GraphicalItem item) {
   }

   @Override
   public void panEnded(GraphicalItem item) {
   }

   @Override
   public void panDragged(GraphicalItem item) {
   }

   /**
    * Ranges are refreshed before the base update so that the repaint uses them.
    */
   @Override
   protected void update(boolean repaint) {
      if (this.dataSource != null) {
         this.refreshRanges();
      }

      super.update(repaint);
   }

   /**
    * Performs the same range refresh as update, without calling the base update.
    */
   public void onDataUpdate() {
      if (this.dataSource != null) {
         this.refreshRanges();
      }

   }

   /**
    * Restores the defaults that initAxes sets. It requires initAxes to have run, because the
    * ranges and axes are dereferenced.
    */
   public void resetRanges() {
      this.minX = -1;
      this.maxX = 11;
      this.minY = -1;
      this.maxY = 105;
      this.xRange.setMin(this.minX);
      this.xRange.setMax(this.maxX);
      this.yRange.setMin(this.minY);
      this.yRange.setMax(this.maxY);
      this.xAxis.setRange(this.xRange);
      this.yAxis.setRange(this.yRange);
   }

   @Override
   public void cleanup() {
      super.cleanup();
      // Once the data source is null, update, onDataUpdate, refreshRanges and hasData no longer
      // read data.
      this.dataSource = null;
   }

   public void detachDataSource() {
      if (this.dataSource != null) {
         this.dataSource = null;
      }

   }

   /**
    * True only when the source and registry are both set and the buffer holds at least one x
    * point.
    */
   public boolean hasData() {
      if (this.source != null && this.dataSource != null) {
         PlotDataBuffer data = this.dataSource.getData(this.source);
         return data != null && data.getXPointCount() > 0;
      } else {
         return false;
      }
   }
}
