/*
 * Table view for NetDialog that saves its column layout under a fixed preference key. It picks a
 * renderer per column from the id the dialog's table model assigns to that position.
 */
package ui.dlg.netview;

import javax.swing.table.TableCellRenderer;

import ui.dlg.common.selectablepanel.CheckboxCellRenderer;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class InstanceTable extends ExtendedTable {
	final NetDialog owner;
	InstanceTable(NetDialog instanceTablePanel,HResource r) {
        super(r);
		this.owner = instanceTablePanel;
    }

    public String getTableColumnPreferenceKey() {
        return "INSTANCE_TABLE_COLUMNS";
    }

	// the "routed" column is drawn as a check box
	public TableCellRenderer createTableColumnCellRenderer(int columnIndex) {
		// The id, not the position, decides the renderer. Every id other than 6 gets the icon
		// renderer, which marks only column index 0 as an icon column.
		final int columnId = owner.tableModel.getColumnId(columnIndex);
		if (columnId == 6) {
			return new CheckboxCellRenderer(owner);
		} else {
			return new InstanceIconColumnRenderer(this, owner);
		}
	}

}
