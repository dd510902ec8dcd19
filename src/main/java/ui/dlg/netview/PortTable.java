/*
 * Port table view with a fixed column preference key and the same icon renderer for every column.
 */
package ui.dlg.netview;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class PortTable extends ExtendedTable
{
    final PortTablePanel owner;

    PortTable(PortTablePanel owner, HResource resources)
    {
        super(resources);
        this.owner = owner;
    }

    @Override
    public String getTableColumnPreferenceKey()
    {
        return "PORT_TABLE_COLUMNS";
    }
    
    @Override
    public TableCellRenderer createTableColumnCellRenderer(int column)
    {
        // Each column gets its own renderer, and only column 0 shows an icon.
        return new PortIconRenderer(this, owner);
    }
}
