/*
 * Pin table view whose column preference key and per-column renderers both come from its owning
 * panel.
 */
package ui.dlg.netview;

import javax.swing.table.TableCellRenderer;

import ui.dlg.common.selectablepanel.CheckboxCellRenderer;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class InstTermTable extends ExtendedTable
{
    final InstTermTablePanel panel;
  
    InstTermTable(InstTermTablePanel panel, HResource resources)
    {
        super(resources);
        this.panel = panel;
        initTable();
    }
  
    @Override
    public String getTableColumnPreferenceKey() { return panel == null ? null : panel.getTableColumnPreferenceKey(); }

    @Override
    public TableCellRenderer createTableColumnCellRenderer(int column)
    {
        // Model ids 6 and 8, which configure adds only for the route task and pin details options,
        // get checkboxes; every other column gets the icon renderer.
        switch(panel.pinModel.getColumnId(column))
        {
            case 6:
            case 8:
                return new CheckboxCellRenderer(panel);

            default:
                return new InstTermIconRenderer(this, panel);
        }
    }
}
