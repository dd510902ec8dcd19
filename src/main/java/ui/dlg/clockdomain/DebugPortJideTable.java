/*
 * Extended table for DebugPortTablePanel: it reports DEBUG_PORT_TABLE_COLUMNS as its column
 * preference key and gives each column a new DebugPortCellRenderer tied to this table and its
 * owning panel.
 */
package ui.dlg.clockdomain;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class DebugPortJideTable extends  ExtendedTable {
	final DebugPortTablePanel owner;
	
	DebugPortJideTable(DebugPortTablePanel owner, HResource resource) {
		super(resource);
		this.owner = owner;
	}
	
	@Override
	public String getTableColumnPreferenceKey() {
		return "DEBUG_PORT_TABLE_COLUMNS";
	}
	
    @Override
    public TableCellRenderer createTableColumnCellRenderer(int columnIndex) {
        return new DebugPortCellRenderer(this, owner);
    }
    
}
