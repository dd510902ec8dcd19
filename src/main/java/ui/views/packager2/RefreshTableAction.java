/*
 * Table action that reloads the memory map rows. It asks the facet for a new action set and calls
 * refreshRows on it.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;

import ui.resource.PaResourceKeys;
import ui.views.ViewContext2;
import ui.views.facet.action.ActionBase;

class RefreshTableAction
   extends ActionBase
{
   final AbstractMemoryMapFacetTable facet;


   RefreshTableAction(
      AbstractMemoryMapFacetTable facet, ViewContext2 context
   )
   {
      super("Refresh Table", context,
            PaResourceKeys.MemoryMapFacetTable_REFRESH_TABLE);
      this.facet = facet;
   }


   @Override
   public void actionPerformed( ActionEvent evt )
   {
      // A new action set is created on every click, and none is cached on this action.
      this.facet.createActionSet().refreshRows();
   }
}
