/*
 * Tree table for the net tree panel that chooses renderers by column index: the counting name
 * renderer for column 0, a checkbox for column 3, and the icon renderer for every other column.
 */
package ui.dlg.netview;

import javax.swing.table.TableCellRenderer;

import ui.dlg.common.selectablepanel.CheckboxCellRenderer;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTreeTable;

/**
 * Tree table of the NetTreeTablePanel; picks the cell renderer for each column.
 */
class NetTreeTable extends HTreeTable {

    final NetTreeTablePanel owner;

    NetTreeTable(NetTreeTablePanel owner, HResource resource) {
        super(resource);
        this.owner = owner;
    }

    public TableCellRenderer createTableColumnCellRenderer(int column) {
        TableCellRenderer render;
        // The raw column index is used with no model mapping, so columns 0 and 3 are fixed
        // positions.
        switch (column) {
            case 0:
                render = new NetTreeNameRenderer(this, owner);
                break;
            case 3:
                render = new CheckboxCellRenderer(owner);
                break;
            default:
                render = new IconCellRenderer(owner);
        }

        return render;
    }

}
