/*
 * Search panel whose filter applies to the given table, returned from getFilterable; reset and
 * setAdjusting come from AbstractFilterPanel.
 */
package ui.dlg.efuse;

import ui.dlg.common.Filterable;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class TableSearchPanel extends AbstractFilterPanel {
	final ExtendedTable table;
	final ConfigMemChooser owner;
	TableSearchPanel(ConfigMemChooser owner,HResource resource,ExtendedTable table) {
		super(resource);
		this.owner=owner;
		this.table=table;
	}
	@Override
	public Filterable getFilterable() {
		return table;
	}
}
