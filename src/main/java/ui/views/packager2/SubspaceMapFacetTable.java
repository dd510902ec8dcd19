package ui.views.packager2;

import java.util.Arrays;
import java.util.List;

import javax.swing.JPopupMenu;

import ui.data.coregen.MemoryMap;
import ui.data.coregen.SubspaceMap;
import ui.data.coregen.SubspaceMapFacets;
import ui.dlg.packaging.tasks.FileEvent;
import ui.dlg.packaging.tasks.ObjectType;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.resource.ResourceStrings2;
import ui.views.ViewContext2;
import ui.views.packager.IpPackagerView;
import ui.views.treetable.property.PortTreeRow;

/**
 * A view of the subspace maps for some memory map of an IP component.
 */
public abstract class SubspaceMapFacetTable extends BaseTreeTable {
    // The facets shown for subspace maps.
    private static final List defaultFacets =
				Arrays.asList(SubspaceMapFacets.getSubspaceMapFacetsClass(),
							  SubspaceMapFacets.getBaseAddressBitStringLengthFacet(),
							  SubspaceMapFacets.getBaseAddressDependencyFacet(),
							  SubspaceMapFacets.getBaseAddressFormatFacet(),
							  SubspaceMapFacets.getBaseAddressResolveTypeFacet()
            );

    /**
     * Create the subspace Map Facet Table.
     */
    public SubspaceMapFacetTable(ViewContext2 viewContext, IpPackagerView view) {
        // The single prototype SubspaceMap and the facet list define the columns.
        super(viewContext, view, Arrays.asList(new SubspaceMap()), defaultFacets,
              ResourceStrings2.SubspaceMapFacetTable_SUBSPACE_MAP_FACET_TABLE);
        String title = "Subspace Map Facet Table";
    }

    protected abstract MemoryMap getSubspaceOwner();
    protected abstract MemoryMapFacetTable getSubspaceDetailModel();

    /**
     * Get the key to load/save this table with.
     * @return the key to load/save this table with
     */
    @Override
    protected String getPreferenceKey() {
        if (getSubspaceOwner() == null) return null; // null while the subclass is constructed
        // The key depends on the memory map name, so a renamed map loses its saved table settings.
        return String.format("%s_SubspaceMapTable", getSubspaceOwner().getName());
    };

    @Override
    protected void configureTreeTable() {
        super.configureTreeTable();

        // The rows are flat, thus we don't show the root handles.
        m_treeTable.setShowsRootHandles(false);
    }

    /**
     * Clears the table and fills it with the subspace maps.
     */
    @Override
    public void populateRows() {
        if (getSubspaceOwner() == null) return; // null while the subclass is constructed
        // Clearing first keeps repeated calls from duplicating rows.
        clearTable();

        PortTreeRow row;
        for (SubspaceMap file : (Iterable<SubspaceMap>) getSubspaceOwner().getAllSubspaceMaps()) {
            row = new PortTreeRow(m_treeTableModel, file);
            addRow(null, row);
        }
    }

    @Override
    protected void initPopup(JPopupMenu popup) {
        // Add the subspace map and memory map buttons.
        AbstractMemoryMapFacetTable panel = new SubspaceMapSelectionPanel(this, view, m_selection.getSelectedObjects());
        addMenuItem(popup, panel.getAddSubspaceMapButton());
        addMenuItem(popup, panel.getRemoveSubspaceMapButton());
        popup.addSeparator();
        addMenuItem(popup, panel.getAddMemoryMapButton());
        addMenuItem(popup, panel.getRemoveMemoryMapButton());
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
                // Only reload when the owning memory map of this project changes.
                FileEvent fileEvent = new FileEvent(event);
                // Only events for the memory map with the same name in this project reload the
                // table; other types are ignored.
                if (fileEvent.isSameComponent(getProject()) &&
                    fileEvent.getDataType() == ObjectType.MEMORY_MAP &&
                    fileEvent.getKeyObject().getName().equals(getSubspaceOwner().getName())) {
                    super.handleTclEvent(event);
                    updatePreferredSize();
                }
                break;
        }
    }
}
