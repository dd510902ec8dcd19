package ui.utils.jide.table;

import com.jidesoft.grid.IFilterableTableModel;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Customized table header for the tree table.
 *
 *  Injects a filterable table model subclass that
 *  disables filtering on the check box column.
 */
class TreeTableHeader extends ColumnFilterTableHeader
{
    /**
     * Uses a filter model that knows the tree table, so its check box column can be excluded from
     * filtering.
     */
    TreeTableHeader(HTreeTable treeTable, JTable jTable)
    {
        super(jTable);
        this.treeTable = treeTable;
    }

    @Override
    protected IFilterableTableModel createDefaultFilterableTableModel(TableModel tableModel)
    {
        return new TreeTableFilterableModel(this, tableModel);
    }

    final HTreeTable treeTable;
}
