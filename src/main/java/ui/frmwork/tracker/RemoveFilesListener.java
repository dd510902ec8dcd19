/*
 * Handles the remove menu item for the selected result rows. After an OK/Cancel confirmation, it
 * maps each row to its model row, takes the parent directory of the path stored at entry 7, and
 * writes that directory through HSystem.out.
 */
package ui.frmwork.tracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JOptionPane;

import ui.utils.HSystem;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;

class RemoveFilesListener implements ActionListener
{
    final ResultsTable table;
    final int[] rows;

    RemoveFilesListener(ResultsTable a_table, int[] a_rows)
    {
        table = a_table;
        rows = a_rows;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Only a result of 0, the OK choice, continues; any other result returns at once.
        if (MessageDialogs.showConfirmDialog(table.owner.frame,
                "Are you sure you want to permanently remove the selected IE(s) from the database?",
                "Remove IE Permanently", JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.QUESTION_MESSAGE) != 0)
            return;

        for (int i = 0; i < rows.length; ++i)
        {
            int row = rows[i];
            // rows holds view indices from getSelectedRows, so each is converted through the table
            // that matches the mode before the row lists are indexed.
            int actualRow = table.useFilteredModel ? table.owner.sdxTable.getActualRowAt(
                row) : table.owner.loggedIeTable.getActualRowAt(row);
            List<?> objects = table.useFilteredModel ? (List<?>)table.owner.sdxRows.get(actualRow)
                    : (List<?>)table.owner.loggedIeRows.get(actualRow);
            String dir = (String)objects.get(7);
            dir = HFileUtils.getParentPath(dir);
            HSystem.out(dir);
        }
    }
}
