/*
 * Device table for DeviceTable that draws the model's per-row icon in the first column and
 * refreshes the owner's empty-table overlay after each model change.
 */
package ui.dlg.ibert;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class DeviceChooserTable extends ExtendedTable {

    final DeviceTable owner;

    DeviceChooserTable(DeviceTable owner, HResource hResource) {
        super(hResource);
        this.owner = owner;
    }

    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int nRow, int nColumn) {
		Component c = super.prepareRenderer(renderer, nRow, nColumn);
        if (c instanceof JLabel) {
            ((JLabel) c).setIcon(nColumn == 0 ? owner.deviceModel.getIcon3(nRow) : null);
        }
        return c;
    }

    @Override
	public void tableChanged(TableModelEvent event) {
        super.tableChanged(event);
        if (owner != null) // unbound while the base constructor runs
            owner.updateOverlay();
    }
}
