/*
 * Flat table for pblocks that stores its column layout under a fixed preference key and gives
 * every column the same kind of icon renderer bound to its panel, ignoring the column index.
 */
package ui.dlg.netview;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class PblockTable extends ExtendedTable {

    final PblockTablePanel pblockPanel; 
    
    PblockTable(PblockTablePanel panel, HResource resource) {
        super(resource);
        this.pblockPanel = panel;
    }

    public String getTableColumnPreferenceKey() {
        return "PBLOCK_TABLE_COLUMNS";
    }

    public TableCellRenderer createTableColumnCellRenderer(int columnIndex) {
        return new PblockIconRenderer(this, pblockPanel);
    }

}
