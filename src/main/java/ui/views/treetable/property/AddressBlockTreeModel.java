/*
 * Tree-table model for rows that wrap AddressBlock objects. A row can be expanded when its block
 * has parameters or registers. On expansion, getChildValueAt returns a map from a label to a newly
 * built nested table node, using the view objects of the address block table given at
 * construction. hasChild, isHierarchical and isExpandable all give the same answer.
 */
package ui.views.treetable.property;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ui.data.coregen.AddressBlock;
import ui.views.packager2.AddressBlockTable;

public class AddressBlockTreeModel extends PropertyTableModel2
{
    final AddressBlockTable addressBlockContext;
    
    public AddressBlockTreeModel(List rowModels, List properties, AddressBlockTable addrBlkContext) {
        super(rowModels, properties);
        this.addressBlockContext = addrBlkContext;
    }

    /**
     * A missing row gives false. Otherwise the row's selectable is cast to AddressBlock, so every
     * row must wrap an address block. Example: a block with 0 parameters and 2 registers gives
     * true.
     */
    public boolean hasChild(int row) {
        if (getTypedRow(row) == null) return false;

        PropertyTreeRow parentRow = (PropertyTreeRow) getTypedRow(row);
        AddressBlock ai = (AddressBlock) parentRow.getSelectable();
        return ai != null && (ai.getAddressBlockParameters().size() > 0 || ai.getRegisters().size()>0) ;
    }

    public boolean isHierarchical(int rowIndex) {
        return hasChild(rowIndex);
    }

    /**
     * Each call builds new node tables. A block with both parameters and registers gives a
     * two-entry map, and HashMap puts the two entries in no set order.
     */
    public Object getChildValueAt(int rowIndex) {
        Map map = new HashMap();
        final PropertyTreeRow row = (PropertyTreeRow) getTypedRow(rowIndex);
        AddressBlock c = (AddressBlock) row.getSelectable();
        if (c.getAddressBlockParameters().size() > 0) {
            map.put("Address Block Parameters", new AddressBlockParametersNode(this, addressBlockContext.getView(), addressBlockContext.getParentView(), addressBlockContext.getBlockPanel(), c));
        }
        if(c.getRegisters().size() > 0)
        {
            map.put("Registers", new RegistersNode(this, addressBlockContext.getView(), addressBlockContext.getParentView(),c));
        }
        return map;
    }

    @Override
    public boolean isExpandable(int row) {
        return hasChild(row);
    }
}
