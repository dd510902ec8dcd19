/*
 * Table model with two fixed, non-draggable columns: "Name" and "VLNV", both typed as String.
 */
package ui.views.blockdesign;

import com.jidesoft.grid.ColumnDraggableSupport;

import ui.utils.jide.table.HTreeTableModel;

public class ConnectionTreeTableModel extends HTreeTableModel implements ColumnDraggableSupport {
    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public boolean isColumnDraggable(int column) {
        return false;
    }

    @Override
    public String getColumnName(int column) {
        switch (column) {
            case 0:
                return "Name";
            case 1:
                return "VLNV";
            default:
                // Only indices 0 and 1 exist; any other index is labelled "Unknown".
                return "Unknown";
        }
    }

    @Override
    public Class getColumnClass(int column) {
        switch (column) {
            case 0:
            case 1:
                return String.class;
        }
        // Indices other than 0 and 1 fall back to the superclass column class.
        return super.getColumnClass(column);
    }
}
