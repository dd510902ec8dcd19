/*
 * Mouse listener installed on every MenuItem. Enter and exit go to all listeners in MenuItem's
 * shared hoverListeners list. A press on an item with the wait cursor enabled swaps in the wait
 * cursor, which CursorRestoreListener reverts after the action.
 */
package ui.actions;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;

import ui.utils.swing.SwingUtils;

class WaitCursorMouseHandler extends MouseAdapter
{
    final MenuItem item;

    WaitCursorMouseHandler(MenuItem item)
    {
        this.item = item;
    }

    public void mouseEntered(MouseEvent e)
    {
        for (Iterator iterator = MenuItem.hoverListeners.iterator(); iterator.hasNext();)
        {
            MouseAdapter mouseAdapter = (MouseAdapter) iterator.next();
            mouseAdapter.mouseEntered(e);
        }
    }
    public void mouseExited(MouseEvent e)
    {
        for (Iterator iterator = MenuItem.hoverListeners.iterator(); iterator.hasNext();)
        {
            MouseAdapter mouseAdapter = (MouseAdapter) iterator.next();
            mouseAdapter.mouseExited(e);
        }
    }

    public void mousePressed(MouseEvent e)
    {
        if (item.waitCursorEnabled)
        {
            Cursor itemCursor = item.getCursor();
            // Saving only when the cursor is not already the wait cursor keeps a repeated press
            // from storing the wait cursor as the one to restore.
            if (itemCursor != SwingUtils.WAIT_CURSOR)
            {
                item.savedCursor = itemCursor;
                item.setCursor(SwingUtils.WAIT_CURSOR);
            }
        }
    }
}
