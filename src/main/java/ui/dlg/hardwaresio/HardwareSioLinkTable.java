package ui.dlg.hardwaresio;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

/**
 * Table of the links panel.
 */
class HardwareSioLinkTable extends ExtendedTable {

    /**
     * Kept for the renderers this table creates, which need the panel.
     */
    final HardwareSioLinkTablePanel panel;

    HardwareSioLinkTable(HardwareSioLinkTablePanel panel, HResource res) {
        super(res);
        this.panel = panel;
    }


    /**
     * Subclasses should override to return a key that can be used to save
     * and recall this table's column widths and order.
     */
    public String getTableColumnPreferenceKey() {
        // Changing this key loses the column widths and order users have already saved.
        return "HW_SIO_LINK_TABLE_COLUMNS";
    }


    /**
     * Prepares the renderer for the given column.
     *
     * @param col - Column position in the table view
     */
    public TableCellRenderer createTableColumnCellRenderer(int col) {
        // Every column gets the same renderer, which shows an icon in column 0 only.
        return new HardwareSioLinkIconRenderer(this, panel);
    }


}
