package ui.views.packager2;

import java.util.Arrays;
import java.util.List;

import javax.swing.JPopupMenu;

import ui.data.coregen.AddressSpace;
import ui.data.coregen.Segment2;
import ui.data.coregen.SegmentFacets;
import ui.dlg.packaging.tasks.FileEvent;
import ui.dlg.packaging.tasks.ObjectType;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.resource.ResourceStrings2;
import ui.views.ViewContext2;
import ui.views.packager.IpPackagerView;
import ui.views.treetable.property.PortTreeRow;

/**
 * A view of the segments for some address space of an IP component.
 */
public abstract class SegmentFacetTable extends BaseTreeTable {
    // The facets shown for segments.
    private static final List defaultFacets = Arrays.asList
        (SegmentFacets.getSegmentFacetsClass(),
        SegmentFacets.getAddressOffsetBitStringLengthFacet(),
        SegmentFacets.getAddressOffsetDependencyFacet(),
        SegmentFacets.getAddressOffsetFormatFacet(),
        SegmentFacets.getAddressOffsetResolveTypeFacet(),
        SegmentFacets.getRangeBitStringLengthFacet(),
        SegmentFacets.getRangeDependencyFacet(),
        SegmentFacets.getRangeFormatFacet(),
        SegmentFacets.getRangeResolveTypeFacet()
        );

    /**
     * Create the Segment Facet Table.
     */
    protected SegmentFacetTable(ViewContext2 viewContext, IpPackagerView view) {
        // The single prototype Segment2 and the facet list define the columns.
        super(viewContext, view, Arrays.asList(new Segment2()), defaultFacets,
              ResourceStrings2.SegmentFacetTable_SEGMENT_FACET_TABLE);
        String title = "Segment Facet Table";
    }

    /**
     * Get the AddressSpace object that contains the segments.
     * @return the AddressSpace that contains the segments
     */
    protected abstract AddressSpace getSegmentParent();

    /**
     * Get the model for the the facets that act as details.
     * @return the model that contains the details about the selection
     */
    protected abstract AddressSpaceFacetTable getSegmentDetailModel();

    /**
     * Get the key to load/save this table with.
     * @return the key to load/save this table with
     */
    @Override
    protected String getPreferenceKey() {
        if (getSegmentParent() == null) return null; // null while the subclass is constructed
        // The key depends on the address space name, so a renamed space loses its saved table
        // settings.
        return String.format("%s_SegmentTable", getSegmentParent().getName());
    };

    @Override
    protected void configureTreeTable() {
        super.configureTreeTable();
        m_treeTable.setShowsRootHandles(false); 
    }

    /**
     * Clears the table and fills it with the segments.
     */
    @Override
    public void populateRows() {
        if (getSegmentParent() == null) return; // null while the subclass is constructed
        // Clearing first keeps repeated calls from duplicating rows.
        clearTable();
        PortTreeRow row;
        for (Segment2 file : (Iterable<Segment2>) getSegmentParent().getAllSegments()) {
            row = new PortTreeRow(m_treeTableModel, file);
            addRow(null, row);
        }
    }

    @Override
    protected void initPopup(JPopupMenu popup) {
        // Add the segment and address space actions.
        AddressSpaceFacetActions panel = new SegmentSelectionPanel(this, view, m_selection.getSelectedObjects());
        addMenuItem(popup, panel.getAddSegmentAction());
        addMenuItem(popup, panel.getRemoveSegmentAction());
        popup.addSeparator();
        addMenuItem(popup, panel.getAddSpaceAction());
        addMenuItem(popup, panel.getRemoveSpaceAction());
        popup.addSeparator();

        // initialize the superclasses popup objects.
        super.initPopup(popup);
   }

    /**
     * Handle any events the table should listen for and properly process them.
     *
     * @param event the event that the package tclSocket has sent.
     */
    @Override
    public void handleTclEvent(HTclEvent event) {
        switch ((RDITclEventType) event.getType()) {
            case PACKAGER_OBJECT_ADD:
            case PACKAGER_OBJECT_CHANGE:
            case PACKAGER_OBJECT_DELETE:
                // Only reload when the owning address space of this project changes.
                FileEvent fileEvent = new FileEvent(event);
                // Only events for the address space with the same name in this project reload the
                // table; other types are ignored.
                if (fileEvent.isSameComponent(getProject()) &&
                    fileEvent.getDataType() == ObjectType.ADDRESS_SPACE &&
                    fileEvent.getKeyObject().getName().equals(getSegmentParent().getName())) {
                    super.handleTclEvent(event);
                    this.updatePreferredSize();
                }
                break;
        }
    }
}
