package ui.views.packager2;

import java.util.Collection;

import ui.views.ViewContext2;

/**
 * AddressSpaceParameterPopupMenu This pop up menu will
 * extend AddressSpaceFacetActions for parameters in the address space facet
 * table.
 */

class AddressSpaceParameterPopupMenu extends AddressSpaceFacetActions {

    final AddressSpaceParameterFacetTable table;

    AddressSpaceParameterPopupMenu(AddressSpaceParameterFacetTable t, ViewContext2 c, Collection s) {
        super(c, s);
        table = t;
    }

    /*
     * Returns the address space table that owns the parameter table.
     */
    @Override
    protected AddressSpaceFacetTable getFacetTable() {
        // Refreshing and adding fall back to the owning address space table, not to this parameter
        // table.
        return this.table.getOwnerTable();
    }

    /*
     * Returns the parameter table this menu was built for.
     */
    @Override
    BaseTreeTable getSelectedObject() {
        // Always non-null, so actions using this menu resolve their address space through this
        // parameter table.
        return this.table;
    }

}
