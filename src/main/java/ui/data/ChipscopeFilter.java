/*
 * Accepts probe items whose probe appears in the list given at construction; any other item is
 * rejected.
 */
package ui.data;

import java.util.ArrayList;

import ui.data.chipscope.ProbeItem;
import ui.views.SelectableFilter;

class ChipscopeFilter implements SelectableFilter
{

  final ArrayList items;

  /**
   * Stores the caller's list itself, so later changes to it change what passes.
   */
  ChipscopeFilter( ArrayList items )
  {
    this.items = items;
  }

  @Override
  public boolean accepts( Selectable item )
  {
    return ( item instanceof ProbeItem )
      && items.contains( ( (ProbeItem)item ).getProbe() );
  }
}
