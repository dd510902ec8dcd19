/*
 * On a mouse press it runs the box's press hook, records the event and fires an STR event unless
 * one came within 100 ms; on a release it records the event and runs the release hook.
 */
package ui.utils.swing;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CheckBoxMouseListener extends MouseAdapter {
    final ToggleAllBox checkBox;

    CheckBoxMouseListener(ToggleAllBox checkbox) {
      checkBox = checkbox;
    }

    public void mousePressed(MouseEvent e) {
      checkBox.processMousePressedEvent(e);
      checkBox.m_lastStrMouseEvent = e;
      checkBox.fireEventIfDue(e.getWhen(), 100L);
    }

    public void mouseReleased(MouseEvent e) {
      checkBox.m_lastStrMouseEvent = e;
      checkBox.onMouseReleased(e);
    }
}
