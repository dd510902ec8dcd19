/*
 * Removes every selected parameter from its address space through PackagerActions, with one call
 * per parameter.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.coregen.AddressSpaceParameter;
import ui.dlg.componenttasks.PackagerActions;
import ui.resource.ResourceStrings;
import ui.views.ViewContext2;
import ui.views.facet.action.ActionBase;

/**
 * RemoveAddressSpaceParameter Action
 */

class RemoveAddressSpaceParameterAction extends ActionBase {

    RemoveAddressSpaceParameterAction(ViewContext2 ctx) {
        super("Remove Address Space Parameter", ctx, ResourceStrings.AddressSpaceFacetTable_REMOVE_ADDRESS_SPACE_PARAMETER);

        String s = "Remove Address Space Parameter";
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ArrayList list = getSelectedOfKind(ObjectType.IP_PARAMETER);
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
            Selectable e = (Selectable) iter.next();
            // Every selected IP_PARAMETER item is cast to AddressSpaceParameter, so the selection
            // must hold only address space parameters of that kind; each is removed by its parent
            // and its name, and an empty selection does nothing.
            PackagerActions.removeAddressSpaceParameter(((AddressSpaceParameter) e).getParent(), e.getName());
        }
    }

}
