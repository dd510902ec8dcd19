package ui.utils.jide.table;

import javax.swing.table.TableModel;

/**
 * Table model whose primary purpose is to disable auto-filtering on the
 * check box column of the tree table.
 *
 */
class TreeTableFilterableModel extends HFilterableTreeTableModel
{
    TreeTableFilterableModel(TreeTableHeader header, TableModel model)
    {
        super(model);
        owner = header;
    }

    /**
     * Every column is filterable when there is no check box column (-1); otherwise every column
     * but that one.
     */
    public boolean isColumnAutoFilterable(int column)
    {
        return owner.treeTable.getCheckBoxColumnIndex() == -1 ||
            (owner.treeTable.getCheckBoxColumnIndex() != -1 && owner.treeTable.getCheckBoxColumnIndex() != column);
    }

    final TreeTableHeader owner;
}
