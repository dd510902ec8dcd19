/*
 * Draws the host name with the remote host icon, greyed when that host is disabled. The single
 * renderer component is reused for every cell, so the icon and the enabled state are set again on
 * each call.
 */
package ui.dlg.settings;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import ui.icon.HIcon;

/**
 * The table cell renderer for hosts column
 * 
 *
 */
class HostNameRenderer extends DefaultTableCellRenderer {

	final ManualConfigPage owner; 
	
	HostNameRenderer( ManualConfigPage owner ) {
		this.owner = owner;
	}
		
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column);
		setIcon(HIcon.REMOTE_HOST.getIcon());
		// The view row is mapped to the model row before the entry's enabled flag is read.
		setEnabled(((HostEntry)owner.hostModel.hosts.get(owner.hostTable.convertToModelRow(row))).enabled);
		return this;
	}
}
