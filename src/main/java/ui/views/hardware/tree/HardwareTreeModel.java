/*
 * Fixes the hardware tree table to two columns over the given rows and lets callers repaint a
 * single row.
 */
package ui.views.hardware.tree;

import java.util.List;

import ui.utils.jide.table.HTreeTableModel;

/**
 * Model of the hardware tree: a name column holding the tree and a status column.
 */
public class HardwareTreeModel extends HTreeTableModel {

    public HardwareTreeModel(List rows) {
        super(rows);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public String getColumnName(int column) {
        // Any column other than 0 is named Status, since only two exist.
        return column == 0 ? "Name" : "Status";
    }

    /**
     * Redraws the given row after its object changed.
     */
    public void refreshRow(HardwareTreeRow row) {
        int index = getRowIndex(row);
        // Only a non-negative index fires an update event, and the event covers just that one row.
        if (index >= 0) {
            fireTableRowsUpdated(index, index);
        }
    }
}
