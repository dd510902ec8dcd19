/*
 * Handles the Add Parameter command: it asks for a parameter abstraction name, turns spaces into
 * underscores and passes the result, with the parameter definition of the panel that owns the
 * buttons, to PackagerActions.findRegisterSet.
 */
package ui.views.packager;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import ui.dlg.componenttasks.PackagerActions;
import ui.resource.PAResourceKey2;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.facet.action.ActionBase;

class AddParameterAction extends ActionBase
{
   final ParameterButtons owner;

   AddParameterAction(ParameterButtons parameterButtons, ViewContext2 viewContext)
   {
      super("Add Parameter", viewContext, PAResourceKey2.ParameterDefinitionView_ADD_PARAMETER);
      this.owner = parameterButtons;
   }

   @Override
   public void actionPerformed(final ActionEvent event)
   {
      final String prompt = "Enter New Parameter Abstraction Name:";
      final String title = "Add New Parameter Abstraction";
      final String name = MessageDialogs.askText(view.getTopLevelFrame(),
                                          prompt,
                                          PAResourceKey2.ParameterDefinitionView_ENTER_NEW_PARAMETER_ABSTRACTION_NAME,
                                          title,
                                          JOptionPane.PLAIN_MESSAGE);

      // Any answer the validity check rejects ends the action before a name is passed on.
      if (!Strings.isValid(name))
      {
         return;
      }

      // Only spaces are replaced, so "data width" becomes "data_width" while tabs and other
      // characters pass through unchanged.
      final String cleanName = name.replace(' ', '_');

      PackagerActions.findRegisterSet(
         owner.owner.getParameterDefinition(),
         cleanName);
   }

}
