/*
 * Filterable tree-table model over the export copy of a tree table; it keeps the task and tree
 * table for its row filter and value provider.
 */
package ui.dlg.common;

import com.jidesoft.grid.FilterableTreeTableModel;
import com.jidesoft.grid.TreeTable;

import javax.swing.table.TableModel;

class FilteredExportTreeModel extends FilterableTreeTableModel
{
    final TreeTable treeTable;
    final SpreadsheetExportTask exportTask;

    FilteredExportTreeModel(SpreadsheetExportTask exportTask, TableModel tableModel, TreeTable treeTable)
    {
        super(tableModel);
        this.exportTask = exportTask;
        this.treeTable = treeTable;
        // Filters here receive the tree's Row objects instead of cell values.
        _valueProvider = new TreeModelValueProvider(this, this.treeTable.getModel());
    }
}
