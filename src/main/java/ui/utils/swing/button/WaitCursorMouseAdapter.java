/*
 * On a press of a ResourceButton2 with the wait cursor on, saves the current cursor and shows the
 * wait cursor. WaitCursorActionListener puts the saved cursor back.
 */
package ui.utils.swing.button;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.utils.swing.SwingUtils;

class WaitCursorMouseAdapter extends MouseAdapter {
  final ResourceButton2 owner;
  WaitCursorMouseAdapter(ResourceButton2 owner) {
    this.owner = owner;
  }
  @Override
  public void mousePressed(MouseEvent e) {
    if (owner.showWaitCursor) {
      Cursor current = owner.getCursor();
      // This check stops the wait cursor itself from being saved. A second press before the
      // restore keeps the original cursor.
      if (current != SwingUtils.WAIT_CURSOR) {
        owner.previousCursor = current;
        owner.setCursor(SwingUtils.WAIT_CURSOR);
      }
    }
  }
}
