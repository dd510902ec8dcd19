/*
 * Icon renderer for the flat pblock table that treats only the first column as an icon column and
 * keeps a reference to its table.
 */
package ui.dlg.netview;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;

class PblockIconRenderer extends IconCellRenderer {

    final PblockTable pblockTable;
    
    PblockIconRenderer(PblockTable table, AbstractSelectableTablePanel owner) {
        super(owner);
        pblockTable = table;
    }

    protected boolean isIconColumn(int column) {
        return (column == 0);
    }

}
