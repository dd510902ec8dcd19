/*
 * The table used by HardwareSioGtTablePanel2: it saves column preferences under one fixed key and
 * gives each column an IconColumnRenderer bound to the owning panel.
 */
package ui.dlg.hardwaresio;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class PreferenceKeyTable extends ExtendedTable {
    final HardwareSioGtTablePanel2 owner;
        
    PreferenceKeyTable( HardwareSioGtTablePanel2 dlg, HResource res) {
        super( res);
        owner = dlg;
    }

    @Override
    public String getTableColumnPreferenceKey() {
        // The key is constant, so every instance reads and writes the same stored column layout.
        return "HW_SIO_GT_COMMON_TABLE_COLUMNS";
    }

    // first column is rendered as an icon
    @Override
    public TableCellRenderer createTableColumnCellRenderer( int nCol) {
        // A new renderer is made for each column index; the renderer itself decides that only
        // column 0 shows an icon.
        return new IconColumnRenderer(this, owner);
    }
}
