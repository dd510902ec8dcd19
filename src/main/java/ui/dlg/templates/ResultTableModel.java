/*
 * A tree table model whose columns come from a replaceable array of names, with the first and last
 * columns pinned against dragging.
 */
package ui.dlg.templates;

import com.jidesoft.grid.ColumnDraggableSupport;

import java.util.ArrayList;

import ui.utils.jide.table.HTreeTableModel;

class ResultTableModel extends HTreeTableModel implements ColumnDraggableSupport {
    private String[] columnNames;

    public ResultTableModel(String[] columnNames) {
        this.columnNames = columnNames;
    }

    public String getColumnName(int column) {
        // Out-of-range indexes give null instead of throwing.
        return column >= 0 && column < this.columnNames.length ? this.columnNames[column] : null;
    }

    public int getColumnCount() {
        return this.columnNames.length;
    }

    public void setColumnNames(String[] columnNames) {
        this.columnNames = columnNames;
    }

    public void setColumnNamesFromList(ArrayList list) {
        // Every list element must be a String, or toArray throws ArrayStoreException.
        this.setColumnNames((String[]) list.toArray(new String[list.size()]));
    }

    // the first and the last column stay in place
    public boolean isColumnDraggable(int column) {
        // With 4 columns only 1 and 2 can be dragged; with a single column, column 0 is pinned.
        return column == 0 || column == this.columnNames.length - 1 ? false : true;
    }
}
