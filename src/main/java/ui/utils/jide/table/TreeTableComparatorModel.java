/*
 * Sortable tree table model whose getComparator returns the one comparator given at construction
 * for every column index, so all columns sort by it; the tree table is kept only as a field.
 */
package ui.utils.jide.table;

import com.jidesoft.grid.SortableTreeTableModel;

import java.util.Comparator;

import javax.swing.table.TableModel;

/**
 * Table model designed to sort tree model items.
 *
 */
class TreeTableComparatorModel extends SortableTreeTableModel
{
    TreeTableComparatorModel(HTreeTable treeTable, TableModel model, Comparator comparator)
    {
        super(model);
        this.treeTable = treeTable;
        this.comparator = comparator;
    }

    @Override
    protected Comparator getComparator(int i)
    {
        return comparator;
    }

    final HTreeTable treeTable;
    final Comparator comparator;
}
