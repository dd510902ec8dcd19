/*
 * Prompts for a register name and adds a register to the address block selected in the memory map
 * table. The dialog is shown first and the selection is checked only afterwards, so a name typed
 * with no address block selected is dropped.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.coregen.AddressBlock;
import ui.dlg.componenttasks.PackagerActions;
import ui.resource.PaResourceKeys;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.facet.action.ActionBase;

class AddRegisterAction
   extends ActionBase
{
   final AbstractMemoryMapFacetTable facet;


   AddRegisterAction(
      AbstractMemoryMapFacetTable facet, ViewContext2 context
   )
   {
      super("Add Register...", context,
            PaResourceKeys.MemoryMapFacetTable_ADD_REGISTER);
      this.facet = facet;
   }


   @Override
   public void actionPerformed( ActionEvent evt )
   {
      // prompt user for name
      String name = MessageDialogs.askText(this.facet.wp.getTopLevelFrame(),
         "Enter the name of the new Register:",
         PaResourceKeys.MemoryMapFacetTable_ENTER_NAME_OF_NEW_REGISTER,
         "Add Register",
         JOptionPane.PLAIN_MESSAGE);
      // Stops without any change when the returned name does not pass Strings.isValid.
      if (!Strings.isValid(name))
         return;

      // add register
      Selectable address_block = this.facet.m_selection.getFirstOfType(ObjectType.IP_ADDRESS_BLOCK);
      // Only the first selected address block is used. If there is none, or it is not an
      // AddressBlock, nothing happens and no message is shown.
      if ((address_block == null)
         || !(address_block instanceof AddressBlock))
         return;
      PackagerActions.addRegister((AddressBlock)address_block, name);
   }
}
