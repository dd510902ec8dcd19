/*
 * Handles the Remove Parameter command: for each selected parameter abstraction it drops the item
 * from the shared selection of the owning buttons, then calls PackagerActions.checkRegisterSet
 * with the panel's parameter definition and the removed item's name.
 */
package ui.views.packager;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.coregen.ParameterAbstraction;
import ui.dlg.componenttasks.PackagerActions;
import ui.resource.PAResourceKey2;
import ui.views.ViewContext2;
import ui.views.facet.action.ActionBase;

class RemoveParameterAction extends ActionBase
{
   final ParameterButtons owner;

   RemoveParameterAction(ParameterButtons parameterButtons, final ViewContext2 viewContext)
   {
      super("Remove Parameter", viewContext, PAResourceKey2.ParameterDefinitionView_REMOVE_PARAMETER);
      this.owner = parameterButtons;
   }

   @Override
   public void actionPerformed(final ActionEvent event)
   {
       for (final Selectable selectable :
               (ArrayList<Selectable>) getSelectedOfKind(ObjectType.IP_PARAMETER_ABSTRACTION))
       {
          // The name is read through this reference, so it is still available after the item
          // leaves the selection on the next line.
          final ParameterAbstraction parameterAbstraction = (ParameterAbstraction)selectable;
          owner.m_selection.remove(selectable, owner.owner);
          PackagerActions.checkRegisterSet(
             owner.owner.getParameterDefinition(),
             parameterAbstraction.getName());
         }
      }


}
