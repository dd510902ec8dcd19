/*
 * Extended table for the kernel table panel; its only change is the fixed key under which its
 * column preferences are stored.
 */
package ui.views.mathengine;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class KernelTable extends ExtendedTable {
    final MathEngineKernelTable owner;

    KernelTable(MathEngineKernelTable owner, HResource resource) {
        super(resource);
        this.owner = owner;
    }

    @Override
    public String getTableColumnPreferenceKey() {
        return "ME_KERNEL_TABLE_COLS";
    }
}
