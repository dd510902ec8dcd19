/*
 * Action that removes every selected address block. Each block is removed by name from its parent
 * through ProjectCommands.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.coregen.AddressBlock;
import ui.data.coregen.ProjectCommands;
import ui.resource.PaResourceKeys;
import ui.views.ViewContext2;
import ui.views.facet.action.ActionBase;

class RemoveAddressBlockAction
   extends ActionBase
{
   RemoveAddressBlockAction( ViewContext2 context )
   {
      super("Remove Address Block", context,
            PaResourceKeys.MemoryMapFacetTable_REMOVE_ADDRESS_BLOCK);
   }


   @Override
   public void actionPerformed( ActionEvent evt )
   {
      // Every IP_ADDRESS_BLOCK item is cast to AddressBlock to reach its parent. The block's name
      // identifies it inside that parent.
      for (Selectable address_block : (ArrayList<Selectable>)getSelectedOfKind(ObjectType.IP_ADDRESS_BLOCK))
         ProjectCommands.removeAddressBlock(((AddressBlock)address_block).getParent(), address_block.getName());
   }
}
