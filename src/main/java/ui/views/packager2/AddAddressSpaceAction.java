/*
 * Menu action that asks the user for a name and, when the answer is valid, passes it with the
 * current target to PackagerActions.findAddressSpace; the dialog is parented on the top-level
 * frame of the facet's view.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;

import ui.dlg.componenttasks.PackagerActions;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.facet.action.ActionBase;

/**
 * AddAddressSpace Action
 */

class AddAddressSpaceAction extends ActionBase {

    /**
     * Owning action set; it supplies the view whose top-level frame parents the name dialog.
     */
    final AddressSpaceFacetActions facet;

    AddAddressSpaceAction(AddressSpaceFacetActions v, ViewContext2 ctx) {
        super("Add Address Space...", ctx, ResourceStrings.AddressSpaceFacetTable_ADD_ADDRESS_SPACE);
        facet = v;

        String s = "Add Address Space";
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        String in = MessageDialogs.askText(facet.wp.getTopLevelFrame(), "Enter the name of a new Address Space:",
                ResourceStrings.AddressSpaceFacetTable_ENTER_NAME_OF_NEW_ADDRESS_SPACE, "Add Address Space", 3);
        if (Strings.isValid(in)) {
            PackagerActions.findAddressSpace(getCurrentTarget(), in);
        }
    }
}
