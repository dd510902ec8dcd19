package ui.views.packager2;

import java.awt.event.ActionEvent;

import ui.resource.ResourceStrings;
import ui.views.ViewContext2;
import ui.views.facet.action.ActionBase;

/**
 * Edits an existing BusParameter.
 * 
 */
class EditBusParameterAction extends ActionBase
{
    
    final BusParameterActionSet owner;

    /**
     * Sets the title and description of this action.
     * 
     * @param actionSet - the action set to which this action will belong
     * @param context -
     *            the ViewContext2
     */
    EditBusParameterAction(BusParameterActionSet actionSet, ViewContext2 context)
    {
        super("Edit Bus Parameter...", context, ResourceStrings.BusParameterFacetTable_ADD_BUS_PARAMETER);
        owner = actionSet;
        String description = "Edit Bus Parameter";
    }

    /**
     * Edits the selected Parameter.
     * 
     * @param e
     */
    public void actionPerformed(ActionEvent e)
    {
        // The table decides which parameter is edited; there is no bus interface check here.
        owner.panel.editSelectedParameter();
    }

}  // End class EditBusParameterAction
