/*
 * Prompts for a name and passes it, together with the first selected register, to
 * PackagerActions.findRegisterField. As in the other add actions, the name is asked for before the
 * selection is checked.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.coregen.Register;
import ui.dlg.componenttasks.PackagerActions;
import ui.resource.PaResourceKeys;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.facet.action.ActionBase;

class AddRegisterParameterAction
   extends ActionBase
{
   final AbstractMemoryMapFacetTable facet;


   AddRegisterParameterAction(
      AbstractMemoryMapFacetTable facet, ViewContext2 context
   )
   {
      super("Add Register Parameter...", context,
            PaResourceKeys.MemoryMapFacetTable_ADD_REGISTER_PARAMETER);
      this.facet = facet;
   }


   @Override
   public void actionPerformed( ActionEvent evt )
   {
      // prompt user for name
      String name = MessageDialogs.askText(this.facet.wp.getTopLevelFrame(),
         "Enter the name of the new Register Parameter:",
         PaResourceKeys.MemoryMapFacetTable_ENTER_NAME_OF_NEW_REGISTER_PARAMETER,
         "Add Register Parameter",
         JOptionPane.PLAIN_MESSAGE);
      // Stops without any change when the returned name does not pass Strings.isValid.
      if (!Strings.isValid(name))
         return;

      // add register parameter
      Selectable register = this.facet.m_selection.getFirstOfType(ObjectType.IP_REGISTER);
      // Only the first selected IP_REGISTER object counts. It must also be a Register before the
      // cast on the next step, or the action ends quietly.
      if ((register == null)
         || !(register instanceof Register))
         return;
      PackagerActions.findRegisterField((Register)register, name);
   }
}
