/*
 * Chart model that receives a plot's points as a registry listener and keeps them in a bounded
 * series. Single points are appended, with the oldest dropped at the sample limit. Batches may
 * first be trimmed from the front. The accepts methods tell the registry which kind of data this
 * key wants.
 */
package ui.views.realtime;

import com.jidesoft.chart.model.ChartPoint;

import java.util.Collection;

import ui.data.labtools.siolink.LabtoolPlot;
import ui.data.labtools.siolink.PlotDataListener;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.jide.ChartModelBase;
import ui.views.realtimeplot.gadget.PlotType;

public class EyeSeriesModel extends ChartModelBase implements PlotDataListener {
   private LabtoolPlot source;
   private String m_key;

   public EyeSeriesModel(LabtoolPlot source, String m_key, HResource resource) {
      super(m_key, resource);
      this.source = source;
      this.m_key = m_key;
   }

   public LabtoolPlot getSource() {
      return this.source;
   }

   @Override
   public int hashCode() {
      // Combines the base hash with the source hash, then folds in the key hash only when the key
      // is valid.
      int hash = 29 * super.hashCode() + (this.source != null ? this.source.hashCode() : 0);
      if (Strings.isValid(this.m_key)) {
         hash = 31 * hash + this.m_key.hashCode();
      }

      return hash;
   }

   @Override
   public boolean equals(Object other) {
      // Equal only for the same source instance, the same key ignoring case, and equal base state.
      return other instanceof EyeSeriesModel && ((EyeSeriesModel)other).getSource() == this.source && this.m_key.equalsIgnoreCase(((EyeSeriesModel)other).m_key) && super.equals(other);
   }

   protected int getSampleLimit() {
      return 8000;
   }

   protected int getMaxPoints() {
      return 7000;
   }

   /**
    * Removes max(stored count mod 7000, incoming) points from the front. For example, 7500 stored
    * points and 200 incoming remove 500.
    */
   private void trimPoints(int incoming) {
      int count = Math.max(this.getPointCount() % this.getMaxPoints(), incoming);

      for(int i = 0; i < count; ++i) {
         this.removePoint(0, false);
      }

   }

   protected boolean isFull() {
      return this.getPointCount() >= this.getSampleLimit();
   }

   protected void removeOldestPoint() {
      this.removePoint(0, false);
   }

   @Override
   public void onPoint(ChartPoint point) {
      if (point != null) {
         // At 8000 points the oldest point is dropped before the new one is added, so the count
         // stays at the limit.
         if (this.isFull()) {
            this.removeOldestPoint();
         }

         this.addPoint(point);
      }

   }

   @Override
   public void onData(Collection points, boolean trim) {
      if (points != null) {
         int size = points.size();
         if (trim) {
            this.trimPoints(size);
         }

         // The flag passed with each point is true only for the last one, so three points get
         // false, false, true.
         int index = 1;
         for (ChartPoint point : (Collection<ChartPoint>) points) {
            this.addPoint(point, index++ == size);
         }

      }
   }

   @Override
   public void onReset() {
      this.clearPoints();
   }

   @Override
   public String getListenerName() {
      return this.m_key;
   }

   /**
    * Each accepts method matches the key against one plot type: slicer eye for data, histogram for
    * histograms, and signal-to-noise for single points.
    */
   @Override
   public boolean acceptsData() {
      return PlotType.SLICER_EYE.matchesCaption(this.m_key);
   }

   @Override
   public boolean acceptsHistogram() {
      return PlotType.HISTOGRAM.matchesCaption(this.m_key);
   }

   @Override
   public boolean acceptsSinglePoint() {
      return PlotType.SIGNAL_TO_NOISE_RATIO.matchesCaption(this.m_key);
   }
}
