/*
 * Connects the address space menu actions to one AddressSpaceFacetTable, which getFacetTable
 * returns to them.
 */
package ui.views.packager2;

import java.util.Collection;

import ui.views.ViewContext2;

class AddressSpacePopup extends AddressSpaceFacetActions {

    /**
     * Set once in the constructor and returned unchanged by getFacetTable.
     */
    final AddressSpaceFacetTable addressSpaceTable;

    AddressSpacePopup(AddressSpaceFacetTable ast, ViewContext2 vCtxt, Collection selection) {
        super(vCtxt, selection);
        this.addressSpaceTable = ast;
    }

    @Override
    protected AddressSpaceFacetTable getFacetTable() {
        return addressSpaceTable;
    }
}
