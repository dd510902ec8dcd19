/*
 * Popup-menu action labelled "Add Parameter..." that reaches the parameter table through its
 * owning context menu and opens the table's add-parameter dialog.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;

import ui.resource.PAResourceKey2;
import ui.views.ViewContext2;
import ui.views.facet.action.ActionBase;

class AddParameterMenuAction extends ActionBase
{
  final ParamFacetContext menu;

  AddParameterMenuAction(ParamFacetContext m, ViewContext2 context)
  {
    super("Add Parameter...", context, PAResourceKey2.ParameterFacetTable_ADD_PARAMETER);
    menu = m;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    menu.table.showAddParameterDialog();
  }
}
