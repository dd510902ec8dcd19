/*
 * Value provider for the export filter model. It hands filters the tree table's Row at the given
 * index and ignores the column.
 */
package ui.dlg.common;

import com.jidesoft.grid.ITreeTableModel;
import com.jidesoft.grid.TableModelValueProvider;

import javax.swing.table.TableModel;

class TreeModelValueProvider extends TableModelValueProvider
{
    final FilteredExportTreeModel owner;

    TreeModelValueProvider(FilteredExportTreeModel owner, TableModel tableModel)
    {
        super(tableModel);
        this.owner = owner;
    }

    public Object getValueAt(int rowIndex, int columnIndex)
    {
        // Returns null when the tree table's model is not an ITreeTableModel, since rows can then
        // not be fetched.
        if (owner.treeTable.getModel() instanceof ITreeTableModel)
        {
            return ((ITreeTableModel) owner.treeTable.getModel()).getRowAt(rowIndex);
        }
        return null;
    }
}
