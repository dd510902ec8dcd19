/*
 * An extended table for GT groups that saves its column layout under a fixed preference key and
 * gives each column a SioGtGroupIconRenderer, which draws icons only in column 0.
 */
package ui.dlg.hardwaresio;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class SioGtGroupTable extends ExtendedTable {

    final SioGtGroupTablePanel p;

    SioGtGroupTable(SioGtGroupTablePanel panel, HResource res) {
        super(res);
        this.p = panel;
    }

    @Override
    public String getTableColumnPreferenceKey() {
        return "HW_SIO_GT_GROUP_TABLE_COLUMNS";
    }

    /**
     * The column index is not used. Each call makes a new renderer, and the renderer decides which
     * column gets an icon.
     */
    @Override
    public TableCellRenderer createTableColumnCellRenderer(int column) {
        return new SioGtGroupIconRenderer(this, p);
    }
}
