/*
 * Recomputes the tree table's header check box from the Boolean values in its check-box column
 * whenever the table model changes, then repaints the header. No Booleans or only false gives 0,
 * only true gives 1, a mix gives 2; non-Boolean cells are skipped.
 */
package ui.utils.jide.table;

import com.jidesoft.grid.CellStyle;
import com.jidesoft.grid.HeaderStyleModel;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.icons.CheckBoxIcon;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * Listen for changes to the model and update the header checkbox accordingly
 *
 */
class CheckBoxHeaderStateListener implements TableModelListener
{
    CheckBoxHeaderStateListener(HTreeTable treeTable)
    {
        this.treeTable = treeTable;
    }

    @Override
    public void tableChanged(TableModelEvent e)
    {
        // checkBoxColumnIndex is a model index while the values are read by view column, so it is
        // converted; a result below zero means the column is not in the view.
        int id = treeTable.convertColumnIndexToView(treeTable.checkBoxColumnIndex);
        if (id < 0)
            return;
        // all is set by any true value and some by any false value, so true, false gives 2.
        boolean all = false;
        boolean some = false;

        for (int i = 0; i < treeTable.getRowCount(); i++)
        {
            Object o = treeTable.getValueAt(i, id);
            if (o instanceof Boolean)
            {
                if ((Boolean) o)
                    all = true;
                else
                    some = true;
            }
            // Once both flags are set the state cannot change, so the scan stops early.
            if (all && some)
                break;
        }

        // 2 = partially checked, 1 = checked, 0 = unchecked
        int state = all && some ? 2 : all ? 1 : 0;

        TableModel model = TableModelWrapperUtils.getActualTableModel(treeTable.getModel());
        if (model instanceof HeaderStyleModel)
        {
            // The state is stored in the header style at row 0 and the model column index, and the
            // header is repainted to show it.
            CellStyle cellStyle = ((HeaderStyleModel) model).getHeaderStyleAt(0, treeTable.checkBoxColumnIndex);
            if (cellStyle != null && cellStyle.getIcon() instanceof CheckBoxIcon)
            {
                ((CheckBoxIcon) cellStyle.getIcon()).setState(state);
                treeTable.getTableHeader().repaint();
            }
        }
    }

    final HTreeTable treeTable;
}
