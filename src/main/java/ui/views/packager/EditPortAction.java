/*
 * Menu action that opens a PortEditDialog for the selected abstraction definition ports. The
 * selection is read again when the action is performed, so the dialog gets the ports selected at
 * that moment.
 */
package ui.views.packager;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import ui.data.ObjectType;
import ui.resource.ResourceStrings;
import ui.views.ViewContext2;
import ui.views.facet.action.ActionBase;

/**
 * Action for editing ports currently in the bus definition
 */
class EditPortAction
    extends ActionBase
{
    final PortActions owner;

    public EditPortAction(final PortActions actions, final ViewContext2 viewContext)
    {
        super("Edit Port...", viewContext, ResourceStrings.BusDefinitionView_EDIT_PORT);
        owner = actions;

        ArrayList portObjects = getSelectedOfKind(ObjectType.IP_ABSTRACTION_DEFINITION_PORT);
        // The label becomes plural only with two or more selected ports, and it is fixed at
        // construction.
        if (portObjects.size() > 1)
        {
            this.setText("Edit Ports...");
        }
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        ArrayList portObjects;
        PortEditDialog dialog;

        portObjects = getSelectedOfKind(ObjectType.IP_ABSTRACTION_DEFINITION_PORT);

        dialog = new PortEditDialog(owner.ownerTable, portObjects);
        dialog.showDialog();
    }

    @Override
    public boolean isEnabled()
    {
        ArrayList portObjects = getSelectedOfKind(ObjectType.IP_ABSTRACTION_DEFINITION_PORT);
        // Enablement depends only on the selection; the read-only case is handled by
        // PortActions.updateEnabled.
        return portObjects.size() > 0;
    }
}
