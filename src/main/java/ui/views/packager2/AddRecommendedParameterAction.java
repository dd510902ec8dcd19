/*
 * Adds a bus parameter to the bus interface shown in a BusParameterFacetTable. When the interface
 * has a parameter definition, the user picks one of the defined names and the new parameter takes
 * that definition's description. Without a definition, the user types a free name instead.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Action;

import ui.data.coregen.AbstractionParameterOwner;
import ui.data.coregen.BusParameter;
import ui.data.coregen.ParameterAbstraction;
import ui.dlg.componenttasks.BusParameterSetters;
import ui.dlg.componenttasks.PackagerActions;
import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.facet.action.ActionBase;

/**
 * AddRecommendedParameterAction
 */

class AddRecommendedParameterAction extends ActionBase {
    final BusParameterFacetTable owner;

    AddRecommendedParameterAction(BusParameterFacetTable b, ViewContext2 ctx, boolean setIcon) {
        super("", ctx, ResourceStrings.BusParameterFacetTable_ADD_RECOMMENDED_PARAMETER);
        owner = b;

        // Passing false gives a text menu item; passing true gives an icon-only button, since the
        // name handed to the base class is empty.
        if (setIcon == false)
            putValue(Action.NAME, "Add Recommended Parameter...");
        else
            putValue(Action.SMALL_ICON, HIcon.ADD.getIcon());
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // There is nothing to add to until a bus interface is set on the table.
        if(owner.busInterface == null) {
            return;
        }

        // Looks up the definition that lists the recommended parameters for this interface.
        AbstractionParameterOwner def = owner.busInterface.findParameterDefinition();
        if (def == null) {
            String name = MessageDialogs.askText(
                    owner.getTable(),
                    "Enter new Bus Parameter name:",
                    ResourceStrings.BusParameterFacetTable_ENTER_NEW_BUS_PARAMETER_NAME,
                    "Add Parameter",
                    -1);
            // A typed name must be valid and a legal object name; spaces then become underscores,
            // so "my param" is added as "my_param".
            if (Strings.isValid(name) && Strings.areLegalObjectNames(name)) {
                name = name.replace(' ', '_');
                PackagerActions.addBusParameter(
                        owner.busInterface,
                        name);
            }

            return;
        }

        // First get all possible parameter names

        ArrayList possibilities = new ArrayList();
        // Choices are offered in the order the definition returns its abstractions.
        Iterator iter = def.getAllParameterAbstraction().iterator();
        while(iter.hasNext()) {
            ParameterAbstraction param = (ParameterAbstraction) iter.next();
            possibilities.add(param.getName());
        }

        String name = (String) MessageDialogs.showInputDialog(
                owner.getTable(),
                "Select a recommended IP Parameter to add:",
                ResourceStrings.BusParameterFacetTable_SELECT_RECOMMENDED_IP_PARAMETER,
                "Add IP Parameter",
                -1,
                null,
                possibilities.toArray(),
                null);

        BusParameter p;
        // An invalid choice adds nothing.
        if (Strings.isValid(name)){
            p = PackagerActions.addBusParameter(
                    owner.busInterface,
                    name);

            // Copy the description

            iter = def.getAllParameterAbstraction().iterator();
            while(iter.hasNext()) {
                ParameterAbstraction param = (ParameterAbstraction) iter.next();
                if( param.getName().equals(name)){
                    BusParameterSetters.setDescription(p, param.getDescription());
                }
            }
        }
    }
}
