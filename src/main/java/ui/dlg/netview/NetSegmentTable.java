/*
 * Table for the net segment panel that stores its column layout under a fixed preference key and
 * chooses a cell renderer per column: a checkbox for the reused column and the name-icon renderer
 * for every other column.
 */
package ui.dlg.netview;

import javax.swing.table.TableCellRenderer;

import ui.dlg.common.selectablepanel.CheckboxCellRenderer;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class NetSegmentTable extends ExtendedTable {

    final NetSegmentTablePanel owner;

    NetSegmentTable(NetSegmentTablePanel owner, HResource resource) {
        super(resource);
        this.owner = owner;
    }

    @Override
    public String getTableColumnPreferenceKey() {
        return "NET_SEGMENT_COLUMNS";
    }

    @Override
    public TableCellRenderer createTableColumnCellRenderer(int column) {
        TableCellRenderer render = null;

        // The view column is translated through the panel model's column map first, so the choice
        // follows the model column; an index outside the map gives -1 and falls to the default
        // renderer.
        int modelColumn = owner.model.getModelColumn(column);
        switch (modelColumn) {
            case NetSegmentTableModel.COLUMN_REUSED:
                render = new CheckboxCellRenderer(owner);
                break;
            default:
                render = new NetSegmentColumnRenderer(this, owner);
        }

        return render;
    }

}
