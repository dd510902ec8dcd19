/*
 * Builds the Add and Remove menu items for a parameter definition panel, giving each item an
 * action that holds this object so the action can reach the panel and its selection. Remove starts
 * enabled only when the selection holds a parameter abstraction.
 */
package ui.views.packager;

import java.util.Collection;

import ui.actions.MenuItem;
import ui.actions.SelectionMenu;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.resource.PAResourceKey2;
import ui.views.ViewContext2;
import ui.views.facet.action.ActionBase;

@SuppressWarnings("serial")
class ParameterButtons extends SelectionMenu
{
   final ParameterDefinitionPanel owner;

   private MenuItem addButton;
   private MenuItem removeButton;

   ParameterButtons(final ParameterDefinitionPanel owner,
                    final ViewContext2 viewContext,
                    final Collection<Selectable> selection)
   {
      super(viewContext, selection);

      this.owner = owner;
   }

   @Override
   protected void setup()
   {
      // The actions receive this object rather than the panel and reach the panel through its
      // owner field.
      final ActionBase addParameterAction = new AddParameterAction(this, wp);
      final String addParameterName = "Add Parameter";
      addButton = new MenuItem(addParameterAction, PAResourceKey2.ParameterDefinitionView_ADD_PARAMETER);
      final ActionBase removeParameterAction = new RemoveParameterAction(this, wp);
      final String removeParameterName = "Remove Parameter";
      removeButton = new MenuItem(removeParameterAction, PAResourceKey2.ParameterDefinitionView_REMOVE_PARAMETER);
      // Must follow the creation of removeButton, which it enables; before setup runs both getters
      // return null.
      updateRemoveEnabled();
   }

   private void updateRemoveEnabled()
   {
      boolean enabled = m_selection.findObjects(ObjectType.IP_PARAMETER_ABSTRACTION).size() > 0;
      removeButton.setEnabled(enabled);
   }

   public MenuItem getAddButton()
   {
      return addButton;
   }

   public MenuItem getRemoveButton()
   {
      return removeButton;
   }


}
