/*
 * Keeps the status bar in step with the pointer as it moves over a recent list. It shows the value
 * of the entry under the pointer, just as RecentListMouseAdapter does on entry.
 */
package ui.views.welcome;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import ui.utils.HSystem;
import ui.utils.Strings;

class RecentListMouseMotionAdapter extends MouseMotionAdapter {
  final RecentList list;
  final BaseWelcomeView view;

  RecentListMouseMotionAdapter(BaseWelcomeView view, RecentList list) {
    super();
    this.view = view;
    this.list = list;
  }

  @Override
  public void mouseMoved(MouseEvent me) {
    // show the entry under the mouse in the status bar.
    HSystem.displayStatus("");
    // The status is cleared first, so a point outside every entry, or an invalid string, leaves it
    // blank rather than showing an old message.
    int index = list.getIndexAtPoint(me.getPoint());
    if (index > -1) {
      Object value = list.getModel().getElementAt(index);
      String message = (String) value;
      if (Strings.isValid(message)) {
        HSystem.displayStatus(message);
      }
    }
  }
}
