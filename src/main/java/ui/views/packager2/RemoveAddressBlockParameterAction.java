/*
 * Action that removes each selected parameter belonging to an address block. It goes through
 * PackagerActions, using the parameter's owner and name.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.coregen.AddressBlockParameter;
import ui.dlg.componenttasks.PackagerActions;
import ui.resource.PaResourceKeys;
import ui.views.ViewContext2;
import ui.views.facet.action.ActionBase;

class RemoveAddressBlockParameterAction
   extends ActionBase
{
   RemoveAddressBlockParameterAction( ViewContext2 context )
   {
      super("Remove Address Block Parameter", context,
            PaResourceKeys.MemoryMapFacetTable_REMOVE_ADDRESS_BLOCK_PARAMETER);
   }


   @Override
   public void actionPerformed( ActionEvent evt )
   {
      // IP_PARAMETER also covers register parameters. The instanceof test leaves those to
      // RemoveRegisterParameterAction, so each action handles only its own kind.
      for (Selectable parameter : (ArrayList<Selectable>)getSelectedOfKind(ObjectType.IP_PARAMETER))
         if (parameter instanceof AddressBlockParameter)
            PackagerActions.removeAddressBlockParameter(((AddressBlockParameter)parameter).getParentObj(), parameter.getName());
   }
}
