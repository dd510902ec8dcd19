/*
 * Memory-map facet table that takes both its action set and its selection panel from the owning
 * AddressBlockTable: createActionSet returns the owner's block panel, and getSelectionPanel
 * returns the owner itself.
 */
package ui.views.packager2;

import java.util.Collection;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.views.ViewContext2;

class InterfaceTablePanel extends AbstractMemoryMapFacetTable {

    final AddressBlockTable owner;

    InterfaceTablePanel(AddressBlockTable owner, ViewContext2 ctx, Collection items) {
        super(ctx, items);
        // Assigned after the base constructor, which must run first
        this.owner = owner;
    }

    @Override
    protected MemoryMapFacetTable createActionSet() {
        return owner.getBlockPanel();
    }

    @Override
    AbstractSelectableTablePanel getSelectionPanel() {
        return owner;
    }

}
