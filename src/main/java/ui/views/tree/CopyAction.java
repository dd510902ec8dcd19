/*
 * Builds a text copy of the violation tree table's selected rows and hands it to the panel's
 * copyToClipboard, which puts it on the system clipboard. The constructor sets the menu label, a
 * short tooltip, a resource-based long description and the copy icon.
 */
package ui.views.tree;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.icon.HIcon;
import ui.resource.PaResourceKeysTtoZ;
import ui.resource.utils.HResourceUtils;

/**
 * Copies the selected row(s) to the clipboard, row by row,
 * from left to right
 */
class CopyAction extends AbstractAction
{
    CopyAction(ViolationTreePanel panel)
    {
        m_table = panel;

        putValue(Action.NAME, "Copy");

        String toolTip = "Copy DRC information";
        putValue(SHORT_DESCRIPTION, "Copy");
        putValue(LONG_DESCRIPTION, HResourceUtils.getDescription(PaResourceKeysTtoZ.VioTreeTablePanel_COPY_DRC_INFORMATION));

        HIcon hIcon = HIcon.COPY;
        putValue(Action.SMALL_ICON, hIcon.getMenuIcon());
    }

    public void actionPerformed(ActionEvent e)
    {
        String lineSep = System.lineSeparator();
        // Each non-null cell is followed by one space and null cells are skipped, so a row of "A",
        // null, "B" becomes "A B " with a trailing space.
        StringBuilder sb = new StringBuilder("");
        int[] selectedRows = m_table.m_treeTable.getSelectedRows();

        for (int r = 0; r < selectedRows.length; r++)
        {
            int selectedRow = selectedRows[r];

            for (int c = 0; c < m_table.m_treeTable.getColumnCount(); c++)
            {
                Object obj = m_table.m_treeTable.getValueAt(selectedRow, c);
                if (obj != null)
                {
                    sb.append(obj.toString()).append(" ");
                }
            }

            // Line separators go only between rows, none after the last; an empty selection copies
            // an empty string.
            if (r < (selectedRows.length - 1))
            {
                sb.append(lineSep);
            }
        }
        m_table.copyToClipboard(sb.toString());
    }

    final ViolationTreePanel m_table;
}
