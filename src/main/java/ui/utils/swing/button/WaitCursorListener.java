/*
 * On mouse press, shows the wait cursor when the owner enables it, saving the previous cursor for
 * CursorRestoreListener to restore.
 */
package ui.utils.swing.button;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.utils.swing.SwingUtils;

class WaitCursorListener extends MouseAdapter {

    final ResourceButton owner;

    WaitCursorListener( ResourceButton owner) {
        this.owner = owner;
    }

    @Override
    public void mousePressed( MouseEvent e) {
        if (owner.waitCursorEnabled) {
            Cursor cursor = owner.getCursor();
            // Keeps a repeated press from saving the wait cursor itself as the cursor to restore.
            if (cursor != SwingUtils.WAIT_CURSOR) {
                owner.savedCursor = cursor;
                owner.setCursor(SwingUtils.WAIT_CURSOR);
            }
        }
    }
}
