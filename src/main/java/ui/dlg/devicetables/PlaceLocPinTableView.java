/*
 * Table view for PlaceLocPinTable; it keeps column preferences under its own key and gives every
 * column a PinSelectableTablePanel renderer built with this view and its dialog.
 */
package ui.dlg.devicetables;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class PlaceLocPinTableView extends ExtendedTable {
    final PlaceLocPinTable owner;

    PlaceLocPinTableView(PlaceLocPinTable panel, HResource resource) {
        super(resource);
        this.owner = panel;
    }

    public String getTableColumnPreferenceKey() {
        return "BEL_PIN_TABLE_COLUMNS";
    }

    @Override
    public TableCellRenderer createTableColumnCellRenderer(int columnIndex) {
        // A new renderer is created for each requested column.
        return new PinSelectableTablePanel(this, owner);
    }
}
