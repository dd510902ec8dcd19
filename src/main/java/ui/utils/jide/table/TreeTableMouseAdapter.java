/*
 * Forwards every mouse press on the tree table to processMousePressedEvent, and on a double click
 * over a row stores the event in m_lastStrMouseEvent and passes runnable to
 * HSTRUtils.processSTREvent.
 */
package ui.utils.jide.table;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.frmwork.str.HSTRUtils;
import ui.utils.swing.SwingUtils;

class TreeTableMouseAdapter extends MouseAdapter
{
    TreeTableMouseAdapter(HTreeTable treeTable, Runnable runnable)
    {
        this.treeTable = treeTable;
        this.runnable = runnable;
    }

    @Override
    public void mousePressed(MouseEvent e)
    {
        treeTable.processMousePressedEvent(e);
    }

    @Override
    public void mouseClicked(MouseEvent e)
    {
        if (!SwingUtils.isDoubleClick(e))
            return;
        Point pt = e.getPoint();
        int row = treeTable.rowAtPoint(pt);
        // A double click below the last row gives -1 and is ignored.
        if (row == -1)
            return;
        treeTable.m_lastStrMouseEvent = e;
        HSTRUtils.processSTREvent(runnable, false);
    }

    final HTreeTable treeTable;
    final Runnable runnable;
}
