package ui.views.packager2;

import java.awt.event.ActionEvent;

import ui.data.coregen.BusInterface;
import ui.dlg.componenttasks.PackagerActions;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.facet.action.ActionBase;

/**
 * Adds a new bus parameter.
 * 
 * 
 */
class AddBusParameterAction extends ActionBase
{
    
    final BusParameterActionSet owner;

    /**
     * Sets the title and description of this action.
     * 
     * @param actionSet - the action set to which this action will belong
     * @param context   the ViewContext2
     */
    AddBusParameterAction(BusParameterActionSet actionSet, ViewContext2 context)
    {
        super("Add Bus Parameter...", context, ResourceStrings.BusParameterFacetTable_ADD_BUS_PARAMETER);
        owner = actionSet;
        String description = "Add Bus Parameter";
    }

    /**
     * Asks for a name and adds a new bus parameter with it.
     * 
     * @param e
     */
    public void actionPerformed(ActionEvent e)
    {
        BusInterface bus = owner.panel.getBusInterface();
        // Without a bus interface no name is asked for.
        if (owner.panel.getBusInterface() == null)
        {
            return;
        }
        String panelName = MessageDialogs.askText(owner.panel.getTable(), "Enter new Bus Parameter name:", ResourceStrings.BusParameterFacetTable_ENTER_NEW_BUS_PARAMETER_NAME, "Add Parameter",
                                                    -1);
        // Blank or illegal names are ignored without a message. The name is checked before spaces
        // are replaced, then passed on with underscores, e.g. "data width" becomes "data_width".
        if ( Strings.isValid(panelName) && Strings.areLegalObjectNames(panelName))
        {
            PackagerActions.addBusParameter(bus, panelName.replace(' ', '_'));
        }
    }

}  // End class AddBusParameterAction
