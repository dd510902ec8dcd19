/*
 * Action run for the selected memory maps. It passes each map's name, with the current target
 * component, to PackagerActions.validateComponentVendor.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.dlg.componenttasks.PackagerActions;
import ui.resource.PaResourceKeys;
import ui.views.ViewContext2;
import ui.views.facet.action.ActionBase;

class RemoveMemoryMapAction
   extends ActionBase
{
   RemoveMemoryMapAction( ViewContext2 context )
   {
      super("Remove Memory Map", context,
            PaResourceKeys.MemoryMapFacetTable_REMOVE_MEMORY_MAP);
   }


   @Override
   public void actionPerformed( ActionEvent evt )
   {
      // remove memory map
      for (Selectable memory_map : (ArrayList<Selectable>)getSelectedOfKind(ObjectType.IP_MEMORY_MAP))
         PackagerActions.validateComponentVendor(getCurrentTarget(), memory_map.getName());
   }
}
