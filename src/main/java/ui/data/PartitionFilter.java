/*
 * Passes only partition definitions or reconfigurable modules, subclasses included.
 */
package ui.data;

import ui.data.partition.ReconfigModule;
import ui.data.partition.PartitionDef;
import ui.views.SelectableFilter;

class PartitionFilter implements SelectableFilter
{

  @Override
  public boolean accepts( Selectable item )
  {
    return ( item instanceof PartitionDef )
      || ( item instanceof ReconfigModule );
  }
}
