/*
 * Table view for the kernel table panel; it keeps a reference to the panel that owns it and stores
 * its column layout preferences under a fixed key.
 */
package ui.views.mathengine;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class KernelTableImpl extends ExtendedTable {
	final MathEngineKernelTable2 owner;

	KernelTableImpl(final MathEngineKernelTable2 owner, final HResource profile) {
		super(profile);
		this.owner = owner;
	}

	@Override
	public String getTableColumnPreferenceKey() {
		return "ME_KERNEL_TABLE_COLS";
	}
}
