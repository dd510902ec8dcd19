/*
 * Prompts for a subspace map name and adds it to a memory map. The memory map is taken from the
 * current selection, or else from the owner shown by a subspace map selection panel.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.coregen.MemoryMap;
import ui.data.coregen.ProjectCommands;
import ui.resource.PaResourceKeys;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.facet.action.ActionBase;

class AddSubspaceMapAction
   extends ActionBase
{
   final AbstractMemoryMapFacetTable facet;


   AddSubspaceMapAction(
      AbstractMemoryMapFacetTable facet, ViewContext2 context
   )
   {
      super("Add Subspace Map...", context,
            PaResourceKeys.MemoryMapFacetTable_ADD_SUBSPACE_MAP);
      this.facet = facet;
   }


   @Override
   public void actionPerformed( ActionEvent evt )
   {
      // prompt user for name
      String name = MessageDialogs.askText(this.facet.wp.getTopLevelFrame(),
         "Enter the name of the new Subspace Map:",
         PaResourceKeys.MemoryMapFacetTable_ENTER_NAME_OF_NEW_SUBSPACE_MAP,
         "Add Subspace Map",
         JOptionPane.PLAIN_MESSAGE);
      // Stops without any change when the returned name does not pass Strings.isValid.
      if (!Strings.isValid(name))
         return;

      // add subspace map
      Selectable memory_map = this.facet.m_selection.getFirstOfType(ObjectType.IP_MEMORY_MAP);
      // Falls back to the owner of the subspace table when no memory map is selected. This lets
      // the action work from a subspace map view, where only subspace rows can be selected.
      if (memory_map == null)
      {
         if ((this.facet.getSelectionPanel() != null)&&
             (this.facet.getSelectionPanel() instanceof SubspaceMapFacetTable))
            memory_map = ((SubspaceMapFacetTable)this.facet.getSelectionPanel()).getSubspaceOwner();
      }
      // Still gives up silently if the fallback found nothing or the object is not a MemoryMap.
      if ((memory_map == null)
         || !(memory_map instanceof MemoryMap))
         return;
      ProjectCommands.addSubspaceMap((MemoryMap)memory_map, name);
   }
}
