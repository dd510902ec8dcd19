/*
 * Handles the mouse on the open popup. After a click on the corner button, plain pointer movement
 * moves the outline and scrolls the view, using the same steps as a drag on the button. A press
 * anywhere on the popup closes it and keeps the outline position as viewRect.
 */
package ui.utils.swing;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;

class PopupDragListener extends MouseInputAdapter {
  final Icons owner;

  PopupDragListener(Icons i) {
    super();
    owner = i;
  }

  @Override
  public void mousePressed(MouseEvent e) {
    // A press ends the session: with dragOrigin cleared, later moves are ignored until the button
    // is pressed again.
    owner.popupMenu.setVisible(false);
    owner.dragOrigin = null;
    owner.lastDragPoint = null;
    owner.viewRect = owner.highlightRect;
    owner.dragCount = 0;
  }

  @Override
  public void mouseMoved(MouseEvent e) {
    if (owner.dragOrigin == null) {
      return;
    }
    final Point p = e.getPoint();
    SwingUtilities.convertPointToScreen(p, (Component) e.getSource());
    // Total offset from the session start positions the outline.
    owner.moveHighlight(p.x - owner.dragOrigin.x, p.y - owner.dragOrigin.y);
    if (owner.dragOrigin != null) {
      if (owner.lastDragPoint == null) {
        owner.lastDragPoint = owner.dragOrigin;
      }
      final Point p1 = e.getPoint();
      SwingUtilities.convertPointToScreen(p1, (Component) e.getSource());
      // The step since the last point is scaled back to view pixels before scrolling.
      final int dx = (int) ((p1.x - owner.lastDragPoint.x) / owner.scaleX),
          dy = (int) ((p1.y - owner.lastDragPoint.y) / owner.scaleY);
      owner.scrollViewBy(dx, dy, true);
      owner.lastDragPoint = p1;
    }
  }

}
