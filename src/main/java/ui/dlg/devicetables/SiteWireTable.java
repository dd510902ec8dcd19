package ui.dlg.devicetables;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

/**
 * The table view for a site wire table.
 * 
 */
class SiteWireTable extends ExtendedTable {
	final SiteWireTablePanel owner;

	SiteWireTable(SiteWireTablePanel owner, HResource specification) {
		super(specification);
		this.owner = owner;
	}

	/**
	 * @return A key identifying which columns are shown in the table.
	 */
	@Override
	public String getTableColumnPreferenceKey() {
		// Distinct from the other tables' keys. Unlike them, this table does not override
		// createTableColumnCellRenderer.
		return "SITE_TYPE_NET_TABLE_COLUMNS";
	}
}
