/*
 * Accepts partition definitions and reconfigurable modules by runtime type and rejects every other
 * item.
 */
package ui.data;

import ui.data.partition.ReconfigModule;
import ui.data.partition.PartitionDef;
import ui.views.SelectableFilter;

class PartitionBlockFilter implements SelectableFilter
{

  @Override
  public boolean accepts( Selectable item )
  {
    return ( item instanceof PartitionDef )
      || ( item instanceof ReconfigModule );
  }
}
