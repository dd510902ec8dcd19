/*
 * Tree table used by TreeTableCell for the board connection rows, with a fixed key for saving
 * column preferences. Column 0 gets a port renderer in pin mode and a label renderer otherwise;
 * every other column gets an icon renderer bound to the same view.
 */
package ui.views.blockdesign;

import javax.swing.table.TableCellRenderer;

import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTreeTable;

class ConnectionTable extends HTreeTable {

    final TreeTableCell view;

    ConnectionTable(TreeTableCell view, HResource resource) {
        super(resource);
        this.view = view;
    }

    @Override
    public String getTableColumnPreferenceKey() {
        return "RSB_BOARD_INTERFACE_CONN_TABLE";
    }

    @Override
    public TableCellRenderer createTableColumnCellRenderer(int column) {
        if (column == 0) {
            // pinMode is read each time a renderer is created, so the column-0 renderer follows
            // the controller's mode.
            if (view.controller.pinMode) {
                PortTreeCellRenderer renderer = new PortTreeCellRenderer(view.controller, view);
                return renderer;
            } else {
                TreeTableLabelRenderer renderer = new TreeTableLabelRenderer(view.controller, view);
                return renderer;
            }
        } else {
            IconCellRenderer renderer = new IconCellRenderer(view);
            return renderer;
        }
    }
}
