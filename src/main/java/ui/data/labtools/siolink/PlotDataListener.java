/*
 * Callback contract for PlotDataBuffer: the accepts methods choose which delivery a listener gets,
 * and onReset follows a buffer reset.
 */
package ui.data.labtools.siolink;

import com.jidesoft.chart.model.ChartPoint;

import java.util.Collection;

public interface PlotDataListener
{
   public void onPoint(ChartPoint point);
   public void onData(Collection points, boolean resetPlot);
   public void onReset();
   
   public String getListenerName();
   
   public boolean acceptsData();
   public boolean acceptsHistogram();
   public boolean acceptsSinglePoint();
   
}
