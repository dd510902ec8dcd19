/*
 * Menu action that prompts for a parameter name, works out which address space the parameter
 * belongs to from the current selection, and asks PackagerActions to add it there. The prompt
 * comes first, so a typed name is dropped without notice when no address space can be found.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.coregen.AddressSpace;
import ui.dlg.componenttasks.PackagerActions;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.facet.action.ActionBase;

/**
 * AddAddressSpaceParameter Action
 */

class AddAddressSpaceParameterAction extends ActionBase {

    final AddressSpaceFacetActions facet;

    AddAddressSpaceParameterAction(AddressSpaceFacetActions v, ViewContext2 ctx) {
        super("Add Address Space Parameter...", ctx, ResourceStrings.AddressSpaceFacetTable_ADD_ADDRESS_SPACE_PARAMETER);
        facet = v;

        String s = "Add Address Space Parameter";
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        String in = MessageDialogs.askText(facet.wp.getTopLevelFrame(), "Enter the name of a new Address Space Parameter:",
                ResourceStrings.AddressSpaceFacetTable_ENTER_NAME_OF_NEW_ADDRESS_SPACE_PARAMETER, "Add Address Space Parameter", 3);
        if (Strings.isValid(in)) {
            // A picked address space wins; only when none is picked does the facet's selected
            // sub-table decide, with a segment table giving its parent space and a parameter table
            // giving its own space.
            Selectable space = facet.m_selection.getFirstOfType(ObjectType.IP_ADDRESS_SPACE);
            if (space == null && facet.getSelectedObject() != null) {
                if (facet.getSelectedObject() instanceof SegmentFacetTable)
                    space = ((SegmentFacetTable) facet.getSelectedObject()).getSegmentParent();
                else if (facet.getSelectedObject() instanceof AddressSpaceParameterFacetTable)
                    space = ((AddressSpaceParameterFacetTable) facet.getSelectedObject()).getAddressSpace();
            }

            // Anything that is not an AddressSpace, null included, ends the action with no change.
            if (space != null && space instanceof AddressSpace) {
                PackagerActions.addAddressSpaceParameter((AddressSpace) space, in);
            }
        }
    }

}
