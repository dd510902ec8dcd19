/*
 * Accepts chart and traffic objects, tested by runtime type so subclasses pass as well: frames,
 * values, queries, Y axes, channels and traffic paths. Every other item is rejected.
 */
package ui.data;

import ui.data.noc.ChartFrame;
import ui.data.noc.ChartQuery;
import ui.data.noc.ChartValue;
import ui.data.noc.ChartYAxis;
import ui.data.noc.NocChannel;
import ui.data.noc.TrafficPath;
import ui.views.SelectableFilter;

class ChartObjectFilter implements SelectableFilter
{

  @Override
  public boolean accepts( Selectable item )
  {
    return ( item instanceof ChartFrame )
      || ( item instanceof ChartValue )
      || ( item instanceof ChartQuery )
      || ( item instanceof NocChannel )
      || ( item instanceof ChartYAxis )
      || ( item instanceof TrafficPath );
  }
}
