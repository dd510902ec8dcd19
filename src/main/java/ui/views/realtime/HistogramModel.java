/*
 * Fixed histogram of 101 bins indexed by y from 0 to 100, where each bin's x holds a count.
 * Incoming points replace the bin at their y, and out-of-range points are dropped. The largest x
 * seen sets the axis maximum through computeAxisRange. Reset clears the model and refills it with
 * empty bins.
 */
package ui.views.realtime;

import com.jidesoft.chart.model.ChartPoint;

import java.util.Collection;

import ui.data.labtools.siolink.LabtoolPlot;
import ui.frmwork.resource.HResource;
import ui.utils.collection.couples.Pair;
import ui.views.realtimeplot.gadget.PlotType;

public class HistogramModel extends EyeSeriesModel {
   public static final int POINT_COUNT = 101;
   private int minX;
   private int maxX;
   private int peakX;

   public HistogramModel(LabtoolPlot source, HResource resource) {
      super(source, PlotType.HISTOGRAM.getKey(), resource);
      this.initPoints();
   }

   private void initPoints() {
      this.minX = -1;
      this.maxX = 11;
      this.peakX = 0;

      for(int i = 0; i < 101; ++i) {
         // Bin i starts as point (0, i), so replacePoint can address a bin by its y index.
         this.addPoint(new ChartPoint(0.0, i));
      }

   }

   public int getMaxX() {
      return this.maxX;
   }

   private void updateMaxX(int peak) {
      Pair axisRange = ScanUtils.computeAxisRange(peak);
      this.maxX = (Integer)axisRange.getFirst() + (Integer)axisRange.getSecond();
   }

   @Override
   public void clearPoints() {
      super.clearPoints();
      // peakX is not reset here; onReset resets it through initPoints.
      this.maxX = 11;
   }

   @Override
   public void onPoint(ChartPoint point) {
      int x = (int)Math.round(point.getX().position());
      // y is rounded up, so 41.2 fills bin 42.
      int y = (int)Math.ceil(point.getY().position());
      this.peakX = Math.max(this.peakX, x);
      this.updateMaxX(this.peakX);
      if (y >= 0 && y < 101) {
         this.replacePoint(y, point);
      }

   }

   @Override
   public void onData(Collection points, boolean trim) {
      int size = points.size();
      int index = 1;

      for (ChartPoint point : (Collection<ChartPoint>) points) {
         // Coordinates are truncated here, so y 41.7 fills bin 41, where onPoint would use bin 42.
         int x = (int)point.getX().position();
         int y = (int)point.getY().position();
         this.peakX = Math.max(this.peakX, x);
         this.updateMaxX(this.peakX);
         boolean last = index++ == size;
         if (y >= 0 && y < 101) {
            this.replacePoint(y, point, last);
         } else if (last) {
            this.update();
         }
      }

   }

   @Override
   public void onReset() {
      // The base clear also restores maxX to 11 through the clearPoints override; initPoints then
      // re-adds the 101 bins.
      super.onReset();
      this.initPoints();
   }
}
