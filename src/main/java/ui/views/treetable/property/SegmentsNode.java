package ui.views.treetable.property;

import ui.data.coregen.AddressSpace;
import ui.views.ViewContext2;
import ui.views.packager.IpPackagerView;
import ui.views.packager2.AddressSpaceFacetTable;
import ui.views.packager2.SegmentFacetTable;

/**
 * Child table of the segments of one address space.
 */
class SegmentsNode extends SegmentFacetTable {
    final AddressSpace segment;
    final AddressSpaceTreeModel parentModel;
    

    SegmentsNode(AddressSpaceTreeModel parent, ViewContext2 view, IpPackagerView packager2, AddressSpace seg) {
        super(view, packager2);
        // Fields come before super so base-constructor overrides can use them.
        parentModel = parent;
        segment = seg;
    }

    @Override
    protected AddressSpace getSegmentParent() {
        return segment;
    }

    @Override
    protected AddressSpaceFacetTable getSegmentDetailModel()
    {
        return parentModel.addressSpaceContext;
    }
}
