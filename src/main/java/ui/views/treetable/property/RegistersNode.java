package ui.views.treetable.property;

import ui.data.coregen.AddressBlock;
import ui.views.ViewContext2;
import ui.views.packager.IpPackagerView;
import ui.views.packager2.AddressBlockTable;
import ui.views.packager2.RegisterFacetTable;

/**
 * Child table of the registers in one address block; it has no title of its own when nested.
 */
class RegistersNode extends RegisterFacetTable {
    final AddressBlock block;
    final AddressBlockTreeModel parentModel;
    
    RegistersNode(AddressBlockTreeModel parent, ViewContext2 view, IpPackagerView packager2, AddressBlock addrBlock) {
        super(view, packager2);
        // Set before super so getRegisterModel already works while the base class is constructed.
        parentModel = parent;
        block = addrBlock;
    } 
    
    @Override
    protected String getPanelTitle() {
        return null;
    }

    @Override
    protected AddressBlock getRegisterModel() {
        return block;
    }

    @Override
    public AddressBlockTable getRegisterPanel() {
        return parentModel.addressBlockContext;
    }
}
