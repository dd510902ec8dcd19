/*
 * Icon-style renderer for the net table that treats only the model's name column as an icon column
 * and keeps the column model it belongs to.
 */
package ui.dlg.netview;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;

class NetTableCellRenderer extends IconCellRenderer {

    final NetTableColumnModel columnModel;

    NetTableCellRenderer(NetTableColumnModel columnModel, AbstractSelectableTablePanel panel) {
        super(panel);
        this.columnModel = columnModel;
    }

    protected boolean isIconColumn(int column) {
        return (column == NetTableModel.COLUMN_NAME);

    }

}
