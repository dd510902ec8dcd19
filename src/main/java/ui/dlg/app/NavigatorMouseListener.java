/*
 * Hands each mouse release on the dialog's app list to forwardMouseEvent, which passes it to the
 * detail panel of the row under the pointer.
 */
package ui.dlg.app;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class NavigatorMouseListener extends MouseAdapter {

  final TclStoreDialog owner;

  NavigatorMouseListener(TclStoreDialog dlg) {
    super();
    owner = dlg;
  }

  @Override
  public void mouseReleased(MouseEvent e) {
    owner.forwardMouseEvent(owner.appList, e);
  }
}
