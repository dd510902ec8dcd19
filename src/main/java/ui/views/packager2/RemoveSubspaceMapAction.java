package ui.views.packager2;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.coregen.MemoryMap;
import ui.data.coregen.ProjectCommands;
import ui.data.coregen.SubspaceMap;
import ui.resource.PaResourceKeys;
import ui.views.ViewContext2;
import ui.views.facet.action.ActionBase;

/**
 * Removes the selected subspace maps from their owning memory maps.
 */
class RemoveSubspaceMapAction
   extends ActionBase
{
   RemoveSubspaceMapAction( ViewContext2 context )
   {
      super("Remove Subspace Map", context,
            PaResourceKeys.MemoryMapFacetTable_REMOVE_SUBSPACE_MAP);
   }


   @Override
   public void actionPerformed( ActionEvent evt )
   {
      // remove subspace map
      for (Selectable subspace_map : (ArrayList<Selectable>)getSelectedOfKind(ObjectType.IP_SUBSPACE_MAP))
      {
         // The owner is looked up again by name in the current component instead of being used
         // directly from the parent.
         MemoryMap memory_map = getCurrentTarget().getMemoryMap(((SubspaceMap)subspace_map).getParent().getName());
         // A parent name with no match in the project skips this entry and continues with the
         // others.
         if (memory_map == null)
            continue;
         ProjectCommands.removeSubspaceMap(memory_map, subspace_map.getName());
      }
   }
}
