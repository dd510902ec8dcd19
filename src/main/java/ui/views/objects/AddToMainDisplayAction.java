/*
 * Context-menu action for adding properties to the view: it forwards its event, whose command is
 * "new", to the owning view's actionPerformed. It is enabled only when the view's parking lot
 * holds at least one property at construction time.
 */
package ui.views.objects;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.resource.PaResourceKeysTtoZ;
import ui.resource.utils.HResourceUtils;
import ui.utils.ToolBar;

@SuppressWarnings("serial")
class AddToMainDisplayAction extends AbstractAction {

  final PropertiesView view;
  
  AddToMainDisplayAction(PropertiesView view) {
    this.view = view;
    putValue(NAME, "Add Properties...");
    putValue(ACTION_COMMAND_KEY, "new");
    putValue(SMALL_ICON, ToolBar.getIconFor("new").getMenuIcon());
    putValue(SHORT_DESCRIPTION, "Add Properties to Main Display");
    putValue(LONG_DESCRIPTION, HResourceUtils.getDescription(
    		PaResourceKeysTtoZ.TclObjectView_ADD_PROPERTIES_TO_MAIN_DISPLAY));
    // The enabled state is fixed here, but getComponentPopupMenu builds a new action for every
    // menu, so the state matches the parking lot when the menu opens.
    setEnabled(!view.propertySelection.getItems().isEmpty());
  }

  @Override
  public void actionPerformed(ActionEvent evt) {
    view.actionPerformed(evt);
  }
 
}
