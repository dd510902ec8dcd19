/*
 * The net table itself: it saves its column layout under a fixed preference key, takes its default
 * hidden columns from the panel's model, and gives driver and reused columns a checkbox renderer
 * while every other column gets the icon renderer.
 */
package ui.dlg.netview;

import javax.swing.table.TableCellRenderer;

import ui.dlg.common.selectablepanel.CheckboxCellRenderer;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

/**
 * Table of the NetTablePanel; picks the cell renderer for each column.
 */
class NetTableColumnModel extends ExtendedTable {

    final NetTablePanel owner;

    NetTableColumnModel(NetTablePanel owner, HResource resource) {
        super(resource);
        this.owner = owner;
    }

    public String getTableColumnPreferenceKey() {
        return "NET_TABLE_COLUMNS";
    }

    public int[] getDefaultHiddenColumns() {
        int[] cols = null;
        // Returns null instead of failing when the panel or its model is not available.
        if (owner != null && owner.model != null)
            cols = owner.model.getDefaultHiddenColumns();
        return cols;
    }

    // override
    public TableCellRenderer createTableColumnCellRenderer(int col) {
        TableCellRenderer render;
        // The view column is turned into a column id through the model, because which columns
        // exist depends on the panel's flags and on incremental flow.
        int modelColumn = owner.model.getModelColumn(col);
        switch (modelColumn) {
            case NetTableModel.COLUMN_DRIVER:
            case NetTableModel.COLUMN_REUSED:
                render = new CheckboxCellRenderer(owner);
                break;
            default:
                render = new NetTableCellRenderer(this, owner);
        }

        return render;
    }

}
