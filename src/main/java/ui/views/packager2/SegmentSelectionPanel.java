package ui.views.packager2;

import java.util.Collection;

import ui.views.ViewContext2;

/**
 * The segment actions bound to a segment facet table.
 */
class SegmentSelectionPanel extends AddressSpaceFacetActions {
    /**
     * Segment actions bound to one segment table, which is refreshed, and to its detail model,
     * which is notified.
     */
    final SegmentFacetTable segmentTable;
    SegmentSelectionPanel(SegmentFacetTable segmentTable, ViewContext2 viewContext, Collection selection) {
        super(viewContext, selection);
        this.segmentTable = segmentTable;
    }

    /**
     * Get the object that will be notified of the removal of objects and have its data reloaded.
     *
     * @return the facet table details
     */
    @Override
    protected AddressSpaceFacetTable getFacetTable() {
        return segmentTable.getSegmentDetailModel();
    }

    /**
     * Get the object that will be refreshed and have the actions applied to them.
     *
     * @return the facet table
     */
    @Override
    BaseTreeTable getSelectedObject() {
        return segmentTable;
    }
}
