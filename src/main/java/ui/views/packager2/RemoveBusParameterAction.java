package ui.views.packager2;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.coregen.BusParameter;
import ui.dlg.componenttasks.PackagerActions;
import ui.resource.ResourceStrings;
import ui.views.ViewContext2;
import ui.views.facet.action.ActionBase;

/**
 * Removes the selected bus parameters.
 * 
 * 
 */
class RemoveBusParameterAction extends ActionBase
{
    final BusParameterActionSet owner;

    /**
     * Sets the title and description of this action.
     * 
     * @param actionSet - the action set to which this action will belong
     * @param context -
     *            the ViewContext2
     */
    RemoveBusParameterAction(BusParameterActionSet actionSet, ViewContext2 context)
    {
        super("Remove Bus Parameter", context, ResourceStrings.BusParameterFacetTable_REMOVE_BUS_PARAMETER);
        owner = actionSet;
        String description = "Remove Bus Parameter";
    }

    /**
     * Removes the selected bus parameters.
     * 
     * @param ev
     */
    public void actionPerformed(ActionEvent ev)
    {
        // Only IP_PARAMETER items that are BusParameter instances are removed, each by its owner
        // and name. Other kinds are skipped, and an empty selection does nothing.
        ArrayList list = getSelectedOfKind(ObjectType.IP_PARAMETER);
        for ( Object object : list )
        {
            Selectable selected = (Selectable) object;
            if (selected instanceof BusParameter)
            {
                PackagerActions.removeBusParameter(((BusParameter) selected).getParentObj(), selected.getName());
            }
        }
    }

}  // End class RemoveBusParameterAction
