/*
 * Table for pblock rectangles that saves its column preferences under a fixed key and gives each
 * column a new PblockRectCellRenderer tied to this table and its owning panel.
 */
package ui.dlg.netview;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class PblockRectTable extends ExtendedTable {

    PblockRectTable(PblockRectTablePanel owner,
                    HResource tableResource) {
        super(tableResource);
        this.owner = owner;
    }

    @Override
    public String getTableColumnPreferenceKey() {
        return "PBLOCK_RECT_TABLE_COLUMNS";
    }

    @Override
    public TableCellRenderer createTableColumnCellRenderer(int columnIndex) {
        return new PblockRectCellRenderer(this, owner);
    }

    final PblockRectTablePanel owner;
}
