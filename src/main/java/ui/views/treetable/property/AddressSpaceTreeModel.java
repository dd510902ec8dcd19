/*
 * Tree-table model for rows that wrap AddressSpace objects. A row can be expanded when its space
 * has segments or parameters. On expansion, getChildValueAt returns a map from a label to a newly
 * built SegmentsNode and/or AddressSpaceParametersNode, wired to the view objects of the address
 * space table given at construction. hasChild, isHierarchical and isExpandable give one shared
 * answer.
 */
package ui.views.treetable.property;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ui.data.coregen.AddressSpace;
import ui.views.packager2.AddressSpaceFacetTable;

public class AddressSpaceTreeModel extends PropertyTableModel2
{
    final AddressSpaceFacetTable addressSpaceContext;
    
    public AddressSpaceTreeModel(List rowModels, List properties, AddressSpaceFacetTable addrBlkContext) {
        super(rowModels, properties);
        this.addressSpaceContext = addrBlkContext;
    }

    /**
     * A missing row gives false. Otherwise the selectable is cast to AddressSpace. Example: 3
     * segments and 0 parameters gives true.
     */
    public boolean hasChild(int row) {
        if (getTypedRow(row) == null) return false;

        PropertyTreeRow parentRow = (PropertyTreeRow) getTypedRow(row);
        AddressSpace ai = (AddressSpace) parentRow.getSelectable();
        return ai != null && (ai.getAllSegments().size() > 0 || ai.getAllParameters().size()>0) ;
    }

    public boolean isHierarchical(int row) {
        return hasChild(row);
    }

    /**
     * New node tables are built on each call. The map has up to two entries, in no set HashMap
     * order.
     */
    public Object getChildValueAt(int row) {
        Map map = new HashMap();
        final PropertyTreeRow row2 = (PropertyTreeRow) getTypedRow(row);
        AddressSpace c = (AddressSpace) row2.getSelectable();
        if (c.getAllSegments().size() > 0) {
            map.put("Segments", new SegmentsNode(this, addressSpaceContext.getView(), 
                    addressSpaceContext.getParentView(), c));
        }
        if(c.getAllParameters().size() > 0) {
            map.put("Address Space Parameters", new AddressSpaceParametersNode(this, addressSpaceContext.getView(), addressSpaceContext.getParentView(),c));
        }
        return map;
    }

    @Override
    public boolean isExpandable(int row) {
        return hasChild(row);
    }
}
