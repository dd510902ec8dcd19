/*
 * Popup menu source for an address block parameter table. Its actions come from the table's header
 * through createActionSet, and they read selections from the parameter table itself.
 */
package ui.views.packager2;

import java.util.Collection;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.views.ViewContext2;

/**
 * Contains the menu items for the address block parameter facet table
 */
class AddressBlockHeaderPopup extends AbstractMemoryMapFacetTable {

    final AddressBlockParameterFacetTable facetTable;

    AddressBlockHeaderPopup(AddressBlockParameterFacetTable sp, ViewContext2 vCtxt, Collection selection) {
        super(vCtxt, selection);
        this.facetTable = sp;
    }

    @Override
    protected MemoryMapFacetTable createActionSet() {
        // The header table is shared with the owning parameter table, so these actions work on
        // that same header.
        return facetTable.header;
    }

    @Override
    AbstractSelectableTablePanel getSelectionPanel() {
        return facetTable;
    }

}
