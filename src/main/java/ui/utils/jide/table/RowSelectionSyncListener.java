/*
 * Copies row-selection changes made in an inner freeze table back to the owner's sourceTable,
 * checking each row in the event's changed range.
 */
package ui.utils.jide.table;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class RowSelectionSyncListener implements ListSelectionListener
{
    final JTable table;
    final TableSettingsCopier owner;

    RowSelectionSyncListener(TableSettingsCopier owner, JTable table)
    {
        this.owner = owner;
        this.table = table;
    }

    @Override
    public void valueChanged(ListSelectionEvent e)
    {
        // The range is inclusive. For example, first 3 and last 5 with a 5-row source checks only
        // rows 3 and 4, because row 5 fails the bound check.
        for (int ii = e.getFirstIndex(); ii <= e.getLastIndex(); ++ii)
        {
            if (ii >= 0 && ii < owner.sourceTable.getRowCount())
            {
                boolean isSelected = table.isRowSelected(ii);
                boolean isOriginalRowSelection = owner.sourceTable.isRowSelected(ii);
                // Only rows whose states differ are changed, one row at a time.
                if (isOriginalRowSelection != isSelected)
                {
                    if (isSelected)
                    {
                        owner.sourceTable.addRowSelectionInterval(ii, ii);
                    }
                    else
                    {
                        owner.sourceTable.removeRowSelectionInterval(ii, ii);
                    }
                }
            }
        }
    }
}
