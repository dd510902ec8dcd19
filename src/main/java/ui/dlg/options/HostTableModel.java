/*
 * Backs the remote hosts page's table with a list of HostEntry rows that the page fills and edits
 * itself. Swing reads each cell through getValueAt. Edits of the count and enabled columns go
 * through setValueAt, which writes them into the entry and then tells the table to repaint that
 * cell.
 */
package ui.dlg.options;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * Model of the hosts table of the remote hosts page: one HostEntry per row, with the host name,
 * its job count and whether it is enabled in columns 0, 1 and 2.
 */
class HostTableModel extends AbstractTableModel {
    final RemoteHostsPage page;

    /** The HostEntry rows, in table order; the page edits this list and then fires the change. */
    final ArrayList hosts = new ArrayList();

    HostTableModel(RemoteHostsPage page) {
        this.page = page;
    }

    @Override
    public int getRowCount() {
        return hosts.size();
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Object getValueAt(int row, int column) {
        // The row is looked up in the list on every call, so the table always shows the entry's
        // current values. A row past the end of the list makes ArrayList.get throw. Column 2, and
        // any higher column, gives the enabled flag.
        HostEntry host = (HostEntry) hosts.get(row);
        switch (column) {
            case 0:
                return host.m_name;
            case 1:
                return host.getCount();
            default:
                return host.enabled;
        }
    }

    /** The host name is not edited in place; the count and the enabled flag are. */
    @Override
    public boolean isCellEditable(int row, int column) {
        return column > 0;
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        HostEntry host = (HostEntry) hosts.get(row);
        if (column == 1) {
            // The cell editors must hand back an Integer for the count and a Boolean for the flag;
            // any other type makes the cast throw ClassCastException before the entry changes.
            host.setCount((Integer) value);
        } else if (column == 2) {
            host.enabled = (Boolean) value;
        }
        fireTableCellUpdated(row, column);
    }
}
