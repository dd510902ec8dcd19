/*
 * Passes only partition configurations, tested by runtime type.
 */
package ui.data;

import ui.data.partition.PartitionConfig;
import ui.views.SelectableFilter;

class PartitionGroupFilter implements SelectableFilter
{

  @Override
  public boolean accepts( Selectable item )
  {
    return ( item instanceof PartitionConfig );
  }
}
