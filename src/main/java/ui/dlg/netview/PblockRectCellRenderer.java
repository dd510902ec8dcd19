/*
 * Cell renderer for the pblock rectangle table that draws only column 0 as an icon column and
 * keeps a reference to the table it serves.
 */
package ui.dlg.netview;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;

class PblockRectCellRenderer extends IconCellRenderer {

    PblockRectCellRenderer(PblockRectTable table,
                      AbstractSelectableTablePanel owner) {
        super(owner);
        this.table = table;
    }

    @Override
    protected boolean isIconColumn(int columnIndex) {
        return (columnIndex == 0);
    }
    final PblockRectTable table;
}
