package ui.views.packager;

import ui.data.Selectable;
import ui.data.coregen.AbstractionDefinition;
import ui.dlg.componenttasks.PackagerActions;
import ui.dlg.coregen.icon.InterfaceChooserDialog;
import ui.dlg.coregen.icon.InterfaceTreeRow;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.views.ViewContext2;

/**
 * Copies the ports of the chosen abstraction definition into the owner's definition and refreshes
 * the table.
 */
class CopyPortsDialog
    extends InterfaceChooserDialog
{
    final CopyPortsAction owner;

    CopyPortsDialog(final CopyPortsAction action, final ViewContext2 viewContext)
    {
        super(viewContext);
        owner = action;
    }


    /**
     * Returns the text to show in the info label at top of dialog
     */
    @Override
    protected String getInfoText()
    {
        return "Select an existing interface definition from which to copy all ports.";
    }


    /**
     * Returns the resource for the info label at top of dialog
     */
    @Override
    protected HResource getInfoResource()
    {
        return ResourceStrings.BusDefinitionView_SELECT_EXISTING_INTERFACE_DEFINITION;
    }


    /**
     * Handles user OK selection
     */
    @Override
    public void onOK()
    {
        final int row = interfaceTree.getTreeTable().getSelectedRow();
        // With no selection, or a selection that is not an abstraction definition, nothing is
        // copied but the dialog still closes.
        if (row > -1)
        {
            // If an abstraction definition then copy its ports
            final Selectable data = ((InterfaceTreeRow)interfaceTree.getTreeTable().getRowAt(row)).getSelectable();
            if (data instanceof AbstractionDefinition)
            {
                final AbstractionDefinition abstraction = (AbstractionDefinition)data;
                PackagerActions.compareTargets(owner.owner.ownerTable.definitionView.definition.getAbstractionDefinition(),
                                               abstraction);

                // Rows are rebuilt so the copied ports show.
                owner.owner.ownerTable.populateRows();
            }
        }

        super.onOK();
    }
}
