/*
 * Mouse listener that fans each enter and exit event out to every MouseAdapter in the static hover
 * list shared by all ResourceCheckBoxMenuItem instances; a non-MouseAdapter element makes the cast
 * fail.
 */
package ui.actions;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;

class MenuItemHoverDispatcher extends MouseAdapter {
  final ResourceCheckBoxMenuItem owner;

  MenuItemHoverDispatcher(ResourceCheckBoxMenuItem owner) {
    this.owner = owner;
  }

  public void mouseEntered(MouseEvent e) {
    Iterator i = ResourceCheckBoxMenuItem.hoverListeners.iterator();
    while (i.hasNext()) {
      ((MouseAdapter) i.next()).mouseEntered(e);
    }
  }

  public void mouseExited(MouseEvent e) {
    Iterator i = ResourceCheckBoxMenuItem.hoverListeners.iterator();
    while (i.hasNext()) {
      ((MouseAdapter) i.next()).mouseExited(e);
    }
  }
}
