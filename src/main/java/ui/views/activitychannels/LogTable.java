/*
 * Read-only table for the HBM log panel: setValueAt ignores edits, and column layout preferences
 * are kept under a fixed key.
 */
package ui.views.activitychannels;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class LogTable extends ExtendedTable {

	final LogTablePanel panel;

	LogTable(LogTablePanel panel, HResource resource) {
		super(resource);
		this.panel = panel;
	}

	@Override
	public String getTableColumnPreferenceKey() {
		return "HW_HBM_LOG_TABLE_COLUMNS";
	}

	@Override
	public void setValueAt(Object o, int row, int col) {}

}
