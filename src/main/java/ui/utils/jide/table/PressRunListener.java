package ui.utils.jide.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.frmwork.str.HSTRUtils;

/**
 * PressRunListener records a mouse press on the tree table and then processes
 * the runnable as an STR event.
 */
class PressRunListener extends MouseAdapter
{
    final Runnable runnable;
    final HTreeTable treeTable;

    PressRunListener(HTreeTable treeTable, Runnable runnable)
    {
        this.treeTable = treeTable;
        this.runnable = runnable;
    }

    @Override
    public void mousePressed(MouseEvent e)
    {
        //  Remember the event so the runnable can see which press triggered it.
        treeTable.m_lastStrMouseEvent = e;

        // The false flag is passed through unchanged to HSTRUtils; the field is assigned first so
        // the runnable can read the press that triggered it.
        HSTRUtils.processSTREvent(runnable, false);
    }
}
