/*
 * Copies one value from a results row to the clipboard. The row list is taken from the filtered
 * rows or the logged-IE rows, depending on the table's mode, and the clicked column decides which
 * entry is copied.
 */
package ui.frmwork.tracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import ui.utils.HUtils;
import ui.utils.file.HFileUtils;

class CopyCellListener implements ActionListener
{
    final ResultsTable table;
    final int row, column;

    CopyCellListener(ResultsTable a_table, int a_row, int a_column)
    {
        table = a_table;
        row = a_row;
        column = a_column;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // row is used here as a model index without further mapping; ResultsTable converts it with
        // getActualRowAt before building this listener.
        List<?> objects = table.useFilteredModel ? (List<?>)table.owner.sdxRows.get(row)
                : (List<?>)table.owner.loggedIeRows.get(row);

        // Column 8 copies the parent directory of the path held at entry 7; every other column
        // copies entry 6 as it stands.
        if (column == 8)
        {
            String str = (String)objects.get(7);
            HUtils.copyToClipboard(HFileUtils.getParentPath(str));
        }
        else
        {
            HUtils.copyToClipboard((String)objects.get(6));
        }
    }
}
