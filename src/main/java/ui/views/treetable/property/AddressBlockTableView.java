/*
 * Shows the address blocks of one memory map as a nested table inside a facet table row. It gives
 * the base table its map, the enclosing panel taken from the owning model, and a title built from
 * the map name.
 */
package ui.views.treetable.property;

import ui.data.coregen.MemoryMap;
import ui.views.ViewContext2;
import ui.views.packager.IpPackagerView;
import ui.views.packager2.AddressBlockTable;
import ui.views.packager2.MemoryMapFacetTable;

class AddressBlockTableView extends AddressBlockTable {
    final MemoryMap block;
    final FacetTableModel parent;

    AddressBlockTableView(FacetTableModel parent, ViewContext2 viewContext, IpPackagerView packager, MemoryMap block) {
        super(viewContext, packager);
        this.parent = parent;
        this.block = block;
        refreshRows(); // the base constructor ran without the memory map
    }

    protected MemoryMap getBlockSource() {
        return block;
    }

    public MemoryMapFacetTable getBlockPanel() {
        return parent.view;
    }

    protected String getPanelTitle() {
        // For a map named regs, the title is regs_addressBlockFacetTable; the map must be
        // non-null, since its name is read here.
        return String.format("%s_addressBlockFacetTable", getBlockSource().getName());
    }
}
