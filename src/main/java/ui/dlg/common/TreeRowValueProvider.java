/*
 * Value provider that gives filters the Row at an index from the owner's dialog table, ignoring
 * the column.
 */
package ui.dlg.common;

import com.jidesoft.grid.ITreeTableModel;
import com.jidesoft.grid.TableModelValueProvider;

import javax.swing.table.TableModel;

class TreeRowValueProvider extends TableModelValueProvider
{
    final FilteredTreeModel owner;

    TreeRowValueProvider(FilteredTreeModel owner, TableModel tableModel)
    {
        super(tableModel);
        this.owner = owner;
    }

    public Object getValueAt(int rowIndex, int columnIndex)
    {
        // Yields null when the dialog has no table yet or its model is not a tree model, so
        // filters see no Row.
        if (owner.dialog.table != null && owner.dialog.table.getModel() instanceof ITreeTableModel)
        {
            return ((ITreeTableModel) owner.dialog.table.getModel()).getRowAt(rowIndex);
        }
        return null;
    }
}
