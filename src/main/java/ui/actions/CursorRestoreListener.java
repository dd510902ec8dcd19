/*
 * After a menu item fires, puts back the cursor that WaitCursorMouseHandler saved on press, but
 * only when that item's wait cursor is enabled.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class CursorRestoreListener implements ActionListener
{
    final MenuItem item;

    CursorRestoreListener(MenuItem item)
    {
        this.item = item;
    }

    public void actionPerformed(ActionEvent e)
    {
        if (item.waitCursorEnabled)
        {
            SwingUtilities.invokeLater(()-> item.setCursor(item.savedCursor));
        }
    }
}
