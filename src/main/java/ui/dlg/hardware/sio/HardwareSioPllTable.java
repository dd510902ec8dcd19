/*
 * Extended table for the PLL dialog that returns a fixed key for its column preferences and gives
 * each column a new HardwareSioPllIconRenderer built with the owning dialog.
 */
package ui.dlg.hardware.sio;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class HardwareSioPllTable extends ExtendedTable
{
    final HardwareSioPllTableDialog dialog;

    HardwareSioPllTable( HardwareSioPllTableDialog dialog, HResource resource)
    {
        super(resource);
        this.dialog = dialog;
    }

    @Override
    public String getTableColumnPreferenceKey()
    {
        return "HW_SIO_PLL_TABLE_COLUMNS";
    }

    @Override
    public TableCellRenderer createTableColumnCellRenderer(int column)
    {
        // The column argument is ignored; the renderer itself marks only column 0 as holding
        // icons.
        return new HardwareSioPllIconRenderer(this, dialog);
    }

}
