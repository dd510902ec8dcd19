/*
 * Shows the parameters of one address block as a nested table under a row of
 * AddressBlockTreeModel, which creates it when that row is expanded. It keeps the block and the
 * owning tree model. Its two overrides hand the block and that model's address block table to the
 * base table through getParentBlock and getParameterTable.
 */
package ui.views.treetable.property;

import ui.data.coregen.AddressBlock;
import ui.views.ViewContext2;
import ui.views.packager.IpPackagerView;
import ui.views.packager2.AddressBlockParameterFacetTable;
import ui.views.packager2.AddressBlockTable;
import ui.views.packager2.MemoryMapFacetTable;

class AddressBlockParametersNode extends AddressBlockParameterFacetTable {
    final AddressBlock block;
    final AddressBlockTreeModel parentModel;

    AddressBlockParametersNode(AddressBlockTreeModel parent, ViewContext2 view, IpPackagerView packager2, MemoryMapFacetTable addressBlockFacetTable, AddressBlock block) {
        super(view, packager2, addressBlockFacetTable);
        parentModel = parent;
        this.block = block;
        // The base constructor ran without the block: its key and rows are set now
        m_treeTable.getTableColumnPreferenceKeeper().setPrefKey(getPreferenceKey());
        m_treeTable.loadTableColumnPreference();
        populateRows();
    }

    /**
     * Returns the field, which stays null until the constructor assigns it after super returns;
     * this is why the key and row calls follow the assignments.
     */
    @Override
    protected AddressBlock getParentBlock() {
        return block;
    }

    /**
     * Every node built by the same tree model returns that model's one addressBlockContext.
     */
    @Override
    protected AddressBlockTable getParameterTable() {
        return parentModel.addressBlockContext;
    }
}
