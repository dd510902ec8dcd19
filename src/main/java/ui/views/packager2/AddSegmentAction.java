/*
 * Menu action that prompts for a segment name and adds a segment of that name, through
 * PackagerActions.addSegment, to an address space found from the current selection.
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
 * AddSegment Action
 */

class AddSegmentAction extends ActionBase {

    final AddressSpaceFacetActions facet;

    AddSegmentAction(AddressSpaceFacetActions v, ViewContext2 ctx) {
        super("Add Segment...", ctx, ResourceStrings.AddressSpaceFacetTable_ADD_SEGMENT);
        facet = v;

        String s = "Add Segment";
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // The name is asked for before the target space is resolved.
        String in = MessageDialogs.askText(facet.wp.getTopLevelFrame(), "Enter the name of a new Segment:",
                ResourceStrings.AddressSpaceFacetTable_ENTER_NAME_OF_NEW_SEGMENT, "Add Segment", 3);
        if (Strings.isValid(in)) {
            // A picked address space comes first; failing that, the space behind the facet's
            // selected segment or parameter sub-table is used.
            Selectable space = facet.m_selection.getFirstOfType(ObjectType.IP_ADDRESS_SPACE);
            if (space == null && facet.getSelectedObject() != null) {
                if (facet.getSelectedObject() instanceof SegmentFacetTable)
                    space = ((SegmentFacetTable) facet.getSelectedObject()).getSegmentParent();
                else if (facet.getSelectedObject() instanceof AddressSpaceParameterFacetTable)
                    space = ((AddressSpaceParameterFacetTable) facet.getSelectedObject()).getAddressSpace();
            }

            // With no address space found, the typed name is dropped and nothing changes.
            if (space != null && space instanceof AddressSpace) {
                PackagerActions.addSegment((AddressSpace) space, in);
            }
        }
    }
}
