/*
 * Icon-style renderer for the net segment table; only the name column is treated as an icon
 * column, and the owning table is kept for reference.
 */
package ui.dlg.netview;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;

class NetSegmentColumnRenderer extends IconCellRenderer {

    final NetSegmentTable table;

    NetSegmentColumnRenderer(NetSegmentTable table, AbstractSelectableTablePanel panel) {
        super(panel);
        this.table = table;
    }

    protected boolean isIconColumn(int column) {
        return column == NetSegmentTableModel.COLUMN_NAME;
    }
}
