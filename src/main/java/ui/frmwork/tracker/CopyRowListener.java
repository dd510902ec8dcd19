/*
 * Copies the test name of a right-clicked row to the clipboard.
 */
package ui.frmwork.tracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.HUtils;

class CopyRowListener implements ActionListener
{
    final ItemTable table;
    final int row;

    CopyRowListener(ItemTable a_table, int a_row)
    {
        table = a_table;
        row = a_row;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // row is a view index; actualRow maps it to the model index that visibleTestNames is read
        // with, so sorting the table does not change which name is copied.
        int modelRowIndex = table.owner.actualRow(row);
        String str = (String)table.owner.visibleTestNames.get(modelRowIndex);
        HUtils.copyToClipboard(str);
    }
}
