/*
 * Turns action events of a showing ToggleAllBox into STR events, unless the box saw another event
 * within the last 1500 ms.
 */
package ui.utils.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CheckBoxActionListener implements ActionListener {
    final ToggleAllBox checkBox;
    
    CheckBoxActionListener(ToggleAllBox checkbox) {
      checkBox = checkbox;
    }

    public void actionPerformed(ActionEvent e) {
      if (!checkBox.isShowing())
        return;
      // Clearing the mouse event makes getRobotCommand report a selection that did not come from
      // the mouse.
      checkBox.m_lastStrMouseEvent = null;
      checkBox.fireEventIfDue(e.getWhen(), 1500L);
    }
}
