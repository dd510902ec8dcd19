/*
 * Renders a host table cell with the remote host icon, drawn disabled when the matching HostEntry
 * is switched off.
 */
package ui.dlg.options;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import ui.icon.HIcon;

class HostIconRenderer extends DefaultTableCellRenderer {
    final RemoteHostsPage owner;

    HostIconRenderer(RemoteHostsPage owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column)
    {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        setIcon(HIcon.REMOTE_HOST.getIcon());
        // The view row goes through convertToModelRow before indexing hosts, so the enabled state
        // comes from the entry shown in that row.
        setEnabled(((HostEntry) owner.hostsModel.hosts.get(owner.hostTable.convertToModelRow(row))).enabled);
        return this;
    }
}
