/*
 * Accepts items that carry constraints. Instance constraints and RPM nodes or subgroups pass by
 * type alone, while bus instance terminals, bus nets and bus terminals pass only when
 * isConstrained() is true.
 */
package ui.data;

import ui.data.ahier.BusInstTerm;
import ui.data.ahier.BusNet;
import ui.data.ahier.BusTerminal;
import ui.data.pconstr.InstConstrain;
import ui.data.rpm.RpmNode;
import ui.data.rpm.RpmSubgroup;
import ui.views.SelectableFilter;

class ConstraintFilter implements SelectableFilter
{

  @Override
  public boolean accepts( Selectable item )
  {
    return ( item instanceof InstConstrain )
      || ( item instanceof RpmNode )
      || ( item instanceof RpmSubgroup )
      || ( item instanceof BusInstTerm
      && ( (BusInstTerm)item ).isConstrained() )
      || ( item instanceof BusNet
      && ( (BusNet)item ).isConstrained() )
      || ( item instanceof BusTerminal
      && ( (BusTerminal)item ).isConstrained() );
  }
}
