/*
 * Passes model changes on to a table while keeping its selected row, identified by the column-0
 * value in actualTable, and keeping the table preference saved before the change.
 */
package ui.utils.jide.table;

import com.jidesoft.grid.TableUtils;

import java.awt.Rectangle;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class SelectionRestoringListener implements TableModelListener
{
    final JTable table;
    final JTable actualTable;

    SelectionRestoringListener(JTable table, JTable actualTable)
    {
        this.table = table;
        this.actualTable = actualTable;
    }

    @Override
    public void tableChanged(TableModelEvent e)
    {
        //  Save the table preference so it can be restored after the change
        String name = TableUtils.getTablePreferenceByName(table);

        Object rowKey = null;
        int rowIndex = table.getSelectedRow();
        if (rowIndex >= 0) {
            // The selected row index of table is used directly as a row index of actualTable.
            rowKey = actualTable.getValueAt(rowIndex, 0);
        }

        // The key is captured first, because the forwarded change can clear or shift the table's
        // selection.
        table.tableChanged(e);

        if (rowKey != null) {
            // find the new selection row index, and select it
            for (int i = 0; i < table.getRowCount(); i++) {
                Object o = actualTable.getValueAt(i, 0);
                if (o != null && o.equals(rowKey)) {
                    table.addRowSelectionInterval(i, i);
                    Rectangle cellRect = table.getCellRect(i, 0, true);
                    table.scrollRectToVisible(cellRect);
                }
            }
        }
        TableUtils.setTablePreferenceByName(table, name);
    }
}
