/*
 * Table for the port panel's interface tab, keeping its column layout under a fixed preference
 * key.
 */
package ui.views.blockdesign;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class RsbInterfacePinTable extends ExtendedTable {

	final RsbInterfacePinTablePanel owner;

	RsbInterfacePinTable(RsbInterfacePinTablePanel y, HResource resource) {
		super(resource);
		owner = y;
	}

	@Override
	public String getTableColumnPreferenceKey() {

		return "INTERFACE_PIN_WIDTH_TABLE_COLUMNS";
	}
}
