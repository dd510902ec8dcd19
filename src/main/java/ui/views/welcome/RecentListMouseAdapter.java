/*
 * Mouse handling for a recent list. Entering the list shows the entry under the pointer in the
 * status bar, and leaving clears it. A right-button release opens a context menu whose Clear List
 * item gets a ClearListActionListener; that listener reads this adapter's view and kind to clear
 * the matching history.
 */
package ui.views.welcome;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.resource.PAResourceEtoH;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;

class RecentListMouseAdapter extends MouseAdapter {
  final RecentList list;
  final ListKind kind;
  final BaseWelcomeView view;

  RecentListMouseAdapter(BaseWelcomeView view, RecentList list, ListKind kind) {
    super();
    this.view = view;
    this.list = list;
    this.kind = kind;
  }

  @Override
  public void mouseEntered(MouseEvent me) {
    // show the entry under the mouse in the status bar.
    HSystem.displayStatus("");
    // An index of -1 means no entry is under the pointer, so the status stays blank.
    int index = list.getIndexAtPoint(me.getPoint());
    if (index > -1) {
      Object value = list.getModel().getElementAt(index);
      String message = (String) value;
      if (Strings.isValid(message)) {
        HSystem.displayStatus(message);
      }
    }
  }

  @Override
  public void mouseExited(MouseEvent me) {
    // mouse leaving the list, clear the status.
    HSystem.displayStatus("");
  }

  @Override
  public void mouseReleased(MouseEvent me) {
    // The menu opens on release, and only for the right button.
    if (SwingUtilities.isRightMouseButton(me)) {
      ContextMenu popupMenu = new ContextMenu();
      MenuItem mi = new MenuItem("Clear List", PAResourceEtoH.GettingStartedView_CLEAR_LIST);
      mi.addActionListener(new ClearListActionListener(this));
      popupMenu.add(mi);
      SwingUtils.showPopup(popupMenu, list, me);
    }
  }
}
