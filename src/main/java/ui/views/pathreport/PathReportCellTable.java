/*
 * Table view for PathReportTable. It stores column preferences under a fixed key, takes its
 * default hidden columns from the owner's model and renders every column with an IconColumnTable.
 */
package ui.views.pathreport;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class PathReportCellTable extends ExtendedTable
{

    final PathReportTable owner;

    PathReportCellTable(PathReportTable owner, HResource resource)
    {
        super(resource);
        this.owner = owner;
    }

    @Override
    public String getTableColumnPreferenceKey()
    {
        return "BUS_PATH_TABLE_COLUMNS";
    }

    @Override
    public int[] getDefaultHiddenColumns()
    {
        int[] i = null;
        // Returns null while the owner or its model is not available.
        if (owner != null && owner.model != null)
            i = owner.model.getDefaultHiddenColumns();
        return i;
    }

    @Override
    public TableCellRenderer createTableColumnCellRenderer(int col)
    {
        // Every column id falls to the default branch, so each column gets a new IconColumnTable
        // bound to this table and its owner.
        int column = owner.model.getColumnId(col);

        switch (column) {
        default:
            return new IconColumnTable(this, owner);
        }
    }
}
