/*
 * Action that removes the selected registers. Each Register is passed by name, together with its
 * owning object, to PackagerActions.removeRegister.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.coregen.Register;
import ui.dlg.componenttasks.PackagerActions;
import ui.resource.PaResourceKeys;
import ui.views.ViewContext2;
import ui.views.facet.action.ActionBase;

class RemoveRegisterAction
   extends ActionBase
{
   RemoveRegisterAction( ViewContext2 context )
   {
      super("Remove Register", context,
            PaResourceKeys.MemoryMapFacetTable_REMOVE_REGISTER);
   }


   @Override
   public void actionPerformed( ActionEvent evt )
   {
      // remove register
      for (Selectable register : (ArrayList<Selectable>)getSelectedOfKind(ObjectType.IP_REGISTER))
         if (register instanceof Register)
            PackagerActions.removeRegister(((Register)register).getParentObj(), register.getName());
   }
}
