/*
 * Table for the selection view that stores its column layout under a fixed preference key and
 * installs the icon renderer on the Name column.
 */
package ui.views;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

/**
 * Table to display selections in view.
 * Extends upon jide table to incorporate view's preferences.
 */
class SelectionViewTable extends ExtendedTable
{
    final SelectionView view;

    SelectionViewTable(SelectionView view, TableModel tm, HResource displayName)
    {
        super(tm, displayName);
        this.view = view;
    }

 /**
     * @see ExtendedTable#getTableColumnPreferenceKey
     */
    @Override
    public String getTableColumnPreferenceKey()
    {
        return "SelectionView_Table_Columns";
    }

    @Override
    public TableCellRenderer createTableColumnCellRenderer(int column)
    {
        // Column 1 is COLUMN_NAME in the selection table model; other columns get no custom
        // renderer here.
        if (column == 1)
        {
            return new SelectionCellRenderer(view);
        }
        return null;
    }

}
