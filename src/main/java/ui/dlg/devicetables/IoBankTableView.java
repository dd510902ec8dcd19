/*
 * Table view for the I/O bank dialog; it keeps column preferences under its own key and gives each
 * column an IoBankCellRenderer bound to this view and its dialog.
 */
package ui.dlg.devicetables;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class IoBankTableView extends ExtendedTable {
    final IoBankTable owner;

    IoBankTableView(IoBankTable panel, HResource resource) {
        super(resource);
        this.owner = panel;
    }

    public String getTableColumnPreferenceKey() {
        return "IOBANK_TABLE_COLUMNS";
    }

    @Override
    public TableCellRenderer createTableColumnCellRenderer(int columnIndex) {
        // A new renderer is built for each column index requested.
        return new IoBankCellRenderer(this, owner);
    }
}
