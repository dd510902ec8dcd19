/*
 * Nested table listing the subspace maps of one memory map inside a facet table row. It supplies
 * the owning map and the panel taken from the owning model.
 */
package ui.views.treetable.property;

import ui.data.coregen.MemoryMap;
import ui.views.ViewContext2;
import ui.views.packager.IpPackagerView;
import ui.views.packager2.MemoryMapFacetTable;
import ui.views.packager2.SubspaceMapFacetTable;

class SubspaceMapTableView extends SubspaceMapFacetTable {

    final MemoryMap map;

    final FacetTableModel parent;

    SubspaceMapTableView(FacetTableModel parent, ViewContext2 viewContext, IpPackagerView packager, MemoryMap map) {
        super(viewContext, packager);
        this.parent = parent;
        this.map = map;
        // The base constructor ran without the memory map: its key and rows are set now
        m_treeTable.getTableColumnPreferenceKeeper().setPrefKey(getPreferenceKey());
        // Loading must follow setPrefKey, so that saved column settings are read under this map's
        // key before the rows are built.
        m_treeTable.loadTableColumnPreference();
        populateRows();
    }

    protected MemoryMap getSubspaceOwner() {
        return map;
    }

    protected MemoryMapFacetTable getSubspaceDetailModel() {
        return parent.view;
    }

}
