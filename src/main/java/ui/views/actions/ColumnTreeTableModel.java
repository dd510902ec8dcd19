/*
 * Supplies a tree table with the columns defined by the column enum. Each name comes from a
 * constant in declaration order, every cell is typed as String, and no column can be dragged.
 */
package ui.views.actions;

import com.jidesoft.grid.ColumnDraggableSupport;

import java.util.List;

import ui.utils.jide.table.HTreeTableModel;

class ColumnTreeTableModel extends HTreeTableModel implements ColumnDraggableSupport {
    public ColumnTreeTableModel(List data) {
        super(data);
    }

    public boolean isColumnDraggable(int index) {
        return false;
    }

    public int getColumnCount() {
        return IpColumn.getColumns().size();
    }

    public String getColumnName(int col) {
        // An index outside the list, such as -1 or 8, gets an empty name.
        boolean isCol = 0 <= col && col < IpColumn.getColumns().size();
        return isCol ? ((IpColumn) IpColumn.getColumns().get(col)).getName() : "";
    }

    public Class getColumnClass(int col) {
        return String.class;
    }
}
