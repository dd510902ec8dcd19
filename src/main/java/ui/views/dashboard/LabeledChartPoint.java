/*
 * Chart point that also carries the ReportRef it came from and a label. A ResourceMetric can be
 * attached later through setData. The two constructors pass position and value to ChartPoint in
 * either order.
 */
package ui.views.dashboard;

import com.jidesoft.chart.model.ChartPoint;
import com.jidesoft.chart.model.Highlight;
import com.jidesoft.range.Positionable;

import ui.data.summary.ResourceMetric;

class LabeledChartPoint extends ChartPoint
{
  ReportRef source;
  String label;
  ResourceMetric data;

  public LabeledChartPoint( Positionable pos, double val, Highlight highlight,
      ReportRef source, String label )
  {
    super( pos, val, highlight );
    this.source = source;
    this.label = label;
  }

  public LabeledChartPoint( double val, Positionable pos, Highlight highlight,
      ReportRef source, String label )
  {
    super( val, pos, highlight );
    this.source = source;
    this.label = label;
  }

  public void setData( ResourceMetric data )
  {
    this.data = data;
  }

  ReportRef getSource()
  {
    return source;
  }

  public ResourceMetric getData()
  {
    return data;
  }

  /**
   * Equality is identity only, so points with the same position and value stay distinct.
   */
  @Override
  public boolean equals( Object obj )
  {
    return ( this == obj );

  }

}
