/*
 * Refresh action that repopulates the facet's selected sub-table when there is one and otherwise
 * refreshes the whole address space table.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;

import ui.resource.ResourceStrings;
import ui.views.ViewContext2;
import ui.views.facet.action.ActionBase;

class RefreshTableAction2 extends ActionBase {
    final AddressSpaceFacetActions facet;

    RefreshTableAction2(AddressSpaceFacetActions v, ViewContext2 ctx) {
        super("Refresh Table", ctx, ResourceStrings.AddressSpaceFacetTable_REFRESH_TABLE);
        facet = v;

        String s = "Refresh Table";
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (facet.getSelectedObject() != null) {
            facet.getSelectedObject().populateRows();
        } else {
            AddressSpaceFacetTable t = facet.getFacetTable();
            // refreshRows runs between suspendUpdates and resumeUpdates, and these two calls must
            // stay paired around it.
            t.suspendUpdates();
            t.refreshRows();
            t.resumeUpdates();
        }
    }
}
