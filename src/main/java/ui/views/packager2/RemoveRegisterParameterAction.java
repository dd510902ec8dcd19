/*
 * Action that removes the selected register parameters. Each one is removed by name from the
 * register returned by getParentRegister.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.coregen.RegisterParameter;
import ui.dlg.componenttasks.PackagerActions;
import ui.resource.PaResourceKeys;
import ui.views.ViewContext2;
import ui.views.facet.action.ActionBase;

class RemoveRegisterParameterAction
   extends ActionBase
{
   RemoveRegisterParameterAction( ViewContext2 context )
   {
      super("Remove Register Parameter", context,
            PaResourceKeys.MemoryMapFacetTable_REMOVE_REGISTER_PARAMETER);
   }


   @Override
   public void actionPerformed( ActionEvent evt )
   {
      // remove register parameter
      for (Selectable field : (ArrayList<Selectable>)getSelectedOfKind(ObjectType.IP_PARAMETER))
         if (field instanceof RegisterParameter)
            PackagerActions.removeRegisterParameter(((RegisterParameter)field).getParentRegister(), field.getName());
   }
}
