/*
 * Backs the connection matrix. Row i is the i-th output, column 0 holds its display name, and
 * column j is a Boolean for the (j-1)-th input. A cell is checked when the output's connection map
 * contains that input's name. Toggling a cell asks the owning panel to add or remove the
 * connection, stores the returned string in the output's CONNECTIONS setting and refreshes that
 * output's bus interface.
 */
package ui.data.coregen.axinoc.connect;

import java.util.HashMap;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;

class ConnectionTableModel extends AbstractTableModel {
    private final int nameColumn = 0;

    final ConnectionPanel parent;

    private ColumnModel columns;

    public ConnectionTableModel(ConnectionPanel parent) {
        this.parent = parent;
        buildColumns();
    }

    /**
     * Columns are fixed when the model is built: a String name column, then one Boolean column per
     * input in order. ConnectionPanel.rebuildModel creates a new model to pick up changed inputs.
     */
    private void buildColumns() {
        this.columns = new ColumnModel();

        int i = 0;

        this.columns.addColumn(new ColumnDefinition(i++, String.class, ""));

        for (ConnectionConfig connection : (Vector<ConnectionConfig>) this.parent.getColumnNodes()) {
            this.columns.addColumn(new ColumnDefinition(i++, Boolean.class, connection.getDisplayName()));
        }
    }

    /**
     * The row count is read live from the current outputs.
     */
    @Override
    public int getRowCount() {
        return this.parent.getRowNodes().size();
    }

    @Override
    public int getColumnCount() {
        return this.columns.getColumnCount();
    }

    @Override
    public String getColumnName(int columnIndex) {
        return this.columns.getColumnName(columnIndex);
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return this.columns.getColumnClass(columnIndex);
    }

    public int getColumnWidth(int columnIndex) {
        return this.columns.getColumnId(columnIndex);
    }

    public int getColumnMinWidth(int columnIndex) {
        return this.columns.findColumnIndex(columnIndex);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ConnectionConfig cp = (ConnectionConfig) this.parent.getRowNodes().get(rowIndex);

        switch (columnIndex) {
        case 0:
            return cp.getDisplayName();
        default:
            // The column index is shifted by one for the name column. Example: column 3 reads
            // input 2.
            HashMap connections = this.parent.model.getConnectionMap(cp.getName());
            ConnectionConfig ccp = (ConnectionConfig) this.parent.getColumnNodes().get(columnIndex - 1);
            return Boolean.valueOf(connections.containsKey(ccp.getName()));
        }
    }

    /**
     * Only the name column is read-only.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
        case 0:
            return false;
        }
        return true;
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        switch (columnIndex) {
        case 0:
            return;
        }
        if (value == null || !(value instanceof Boolean))
            return;

        ConnectionConfig rowConfig = (ConnectionConfig) this.parent.getRowNodes().get(rowIndex);
        ConnectionConfig columnConfig = (ConnectionConfig) this.parent.getColumnNodes().elementAt(columnIndex - 1);
        // true adds the connection and false removes it. Either call returns the new connections
        // string, which replaces the output's CONNECTIONS value.
        if (((Boolean) value).booleanValue()) {
            rowConfig.setValue("CONNECTIONS", this.parent.model.addConnection(rowConfig.getName(), columnConfig.getName()));
        } else {
            rowConfig.setValue("CONNECTIONS", this.parent.model.removeConnection(rowConfig.getName(), columnConfig.getName()));
        }

        // Runs after CONNECTIONS has been updated, so the refresh sees the new value.
        this.parent.model.refreshBusIf(rowConfig.getName());
    }
}
