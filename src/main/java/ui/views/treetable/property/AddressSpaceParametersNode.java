/*
 * Shows the parameters of one address space as a nested table under a row of
 * AddressSpaceTreeModel. It keeps the address space and the owning tree model. Its overrides give
 * the base table that space, and that model's address space table as the owner.
 */
package ui.views.treetable.property;

import ui.data.coregen.AddressSpace;
import ui.views.ViewContext2;
import ui.views.packager.IpPackagerView;
import ui.views.packager2.AddressSpaceFacetTable;
import ui.views.packager2.AddressSpaceParameterFacetTable;

class AddressSpaceParametersNode extends AddressSpaceParameterFacetTable  {
    final AddressSpace segment;
    final AddressSpaceTreeModel parentModel;

    AddressSpaceParametersNode(AddressSpaceTreeModel parent, ViewContext2 view, IpPackagerView packager2, AddressSpace seg) {
        super(view, packager2);
        parentModel = parent;
        segment = seg;
        // The base constructor ran without the address space: its key and rows are set now
        m_treeTable.getTableColumnPreferenceKeeper().setPrefKey(getPreferenceKey());
        m_treeTable.loadTableColumnPreference();
        populateRows();
    }

    /**
     * Returns the field, which is null until the constructor assigns it after super returns.
     */
    @Override
    protected AddressSpace getAddressSpace() {
        return segment;
    }

    /**
     * All nodes made by one tree model share that model's addressSpaceContext as owner.
     */
    @Override
    protected AddressSpaceFacetTable getOwnerTable()
    {
        return parentModel.addressSpaceContext;
    }
    
}
