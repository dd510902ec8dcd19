/*
 * Shows the registers of one address block as a nested table under a row of AddressBlockTreeModel.
 * It keeps the block and the owning tree model. It keys the column preferences by getPanelTitle
 * and fills its rows with refreshRows after those fields are set.
 */
package ui.views.treetable.property;

import ui.data.coregen.AddressBlock;
import ui.views.ViewContext2;
import ui.views.packager.IpPackagerView;
import ui.views.packager2.AddressBlockTable;
import ui.views.packager2.RegisterFacetTable;

class RegistersNode extends RegisterFacetTable {
    final AddressBlock block;
    final AddressBlockTreeModel parentModel;
    
    RegistersNode(AddressBlockTreeModel parent, ViewContext2 view, IpPackagerView packager2, AddressBlock addrBlock) {
        super(view, packager2);
        parentModel = parent;
        block = addrBlock;
        // The base constructor ran without the address block: its key and rows are set now
        table.getTableColumnPreferenceKeeper().setPrefKey(getPanelTitle());
        table.loadTableColumnPreference();
        refreshRows();
    } 
    
    /**
     * Supplies no title for this nested table.
     */
    protected String getTitle() {
        return null;
    }

    /**
     * Returns the field, which is null until the constructor assigns it after super returns.
     */
    @Override
    protected AddressBlock getRegisterModel() {
        return block;
    }

    @Override
    public AddressBlockTable getRegisterPanel() {
        return parentModel.addressBlockContext;
    }
}
