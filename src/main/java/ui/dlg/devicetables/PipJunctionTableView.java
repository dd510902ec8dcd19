/*
 * Table view for the pip junction dialog; it keeps column preferences under its own key and gives
 * every column a PipJunctionCellRenderer bound to this view and its dialog.
 */
package ui.dlg.devicetables;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class PipJunctionTableView extends ExtendedTable {
    final PipJunctionTable owner;

    PipJunctionTableView(PipJunctionTable panel, HResource resource) {
        super(resource);
        this.owner = panel;
    }

    public String getTableColumnPreferenceKey() {
        return "PIP_JUNCTION_TABLE_COLUMNS";
    }

    @Override
    public TableCellRenderer createTableColumnCellRenderer(int columnIndex) {
        // A new renderer is created for each requested column.
        return new PipJunctionCellRenderer(this, owner);
    }
}
