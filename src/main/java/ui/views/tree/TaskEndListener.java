/*
 * After a task ends with DONE status, refreshes the results panel and then scrolls the table back
 * to the current selection; any other status does nothing.
 */
package ui.views.tree;

import ui.data.common.TaskStatus;
import ui.frmwork.TaskEndedListener;

class TaskEndListener implements TaskEndedListener
{
    TaskEndListener(ViolationTreePanel table)
    {
        m_table = table;
    }

    public void taskEnded(int status)
    {
        if (status == TaskStatus.DONE)
        {
            m_table.m_panel.refreshContents();
            m_table.scrollToSelection(m_table.view.getSelection());
        }
    }

    final ViolationTreePanel m_table;
}
