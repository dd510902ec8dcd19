/*
 * Menu action that opens a port edit dialog on the owning port table to add a port; it stays
 * disabled while the definition view is read-only.
 */
package ui.views.packager;

import java.awt.event.ActionEvent;

import ui.resource.ResourceStrings;
import ui.views.ViewContext2;
import ui.views.facet.action.ActionBase;

class AddPortAction
    extends ActionBase
{
    final PortActions owner;

    AddPortAction(final PortActions actions, final ViewContext2 viewContext)
    {
        super("Add Port...", viewContext, ResourceStrings.BusDefinitionView_ADD_PORT);
        owner = actions;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Built with the table alone, unlike EditPortAction, which also passes the selected ports.
        PortEditDialog dialog = new PortEditDialog(owner.ownerTable);
        dialog.showDialog();
    }


    @Override
    public boolean isEnabled()
    {
        return !owner.ownerTable.definitionView.readOnly;
    }
}
