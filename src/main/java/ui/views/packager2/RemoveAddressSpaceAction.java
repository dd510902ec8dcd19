/*
 * Action that takes the selected address spaces and, for each one, passes the current target and
 * the space's name to PackagerActions.validateComponentVersion.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.dlg.componenttasks.PackagerActions;
import ui.resource.ResourceStrings;
import ui.views.ViewContext2;
import ui.views.facet.action.ActionBase;

/**
 * RemoveAddressSpace Action
 */

class RemoveAddressSpaceAction extends ActionBase {

    final AddressSpaceFacetActions facet;

    RemoveAddressSpaceAction(AddressSpaceFacetActions v, ViewContext2 ctx) {
        super("Remove Address Space", ctx, ResourceStrings.AddressSpaceFacetTable_REMOVE_ADDRESS_SPACE);
        facet = v;

        String s = "Remove Address Space";
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ArrayList list = getSelectedOfKind(ObjectType.IP_ADDRESS_SPACE);
        // With no address space picked, the space behind the facet's selected parameter or segment
        // sub-table is used instead, so a popup opened over a sub-table acts on that table's own
        // space.
        if (list.size() == 0 && facet.getSelectedObject() != null) {
            if (facet.getSelectedObject() instanceof AddressSpaceParameterFacetTable)
                list.add(((AddressSpaceParameterFacetTable) facet.getSelectedObject()).getAddressSpace());
            else if (facet.getSelectedObject() instanceof SegmentFacetTable)
                list.add(((SegmentFacetTable) facet.getSelectedObject()).getSegmentParent());
        }

        // One call per entry; an empty list makes no calls.
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
            Selectable e = (Selectable) iter.next();
            PackagerActions.validateComponentVersion(getCurrentTarget(), e.getName());
        }
    }
}
