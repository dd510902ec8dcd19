/*
 * Accepts only clock networks, subclasses included.
 */
package ui.data;

import ui.data.timing.ClockNetwork;
import ui.views.SelectableFilter;

class TimingFilter implements SelectableFilter
{

  @Override
  public boolean accepts( Selectable item )
  {
    return ( item instanceof ClockNetwork );
  }
}
