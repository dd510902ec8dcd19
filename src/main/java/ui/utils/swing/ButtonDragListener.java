/*
 * Handles the mouse on the corner button. A press builds and opens the overview popup through
 * updateOverview, which also sets dragOrigin. Dragging with the button held moves the outline and
 * scrolls the view as it goes. A release after at least three drag events closes the popup. A
 * plain click leaves the popup open, so PopupDragListener then follows the pointer. All drag state
 * lives on the shared Icons instance.
 */
package ui.utils.swing;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;

class ButtonDragListener extends MouseInputAdapter {
  final Icons owner;

  ButtonDragListener(Icons i) {
    super();
    owner = i;
  }

  @Override
  public void mousePressed(MouseEvent e) {
    // Clears any earlier session so updateOverview starts from scratch and the drag counter
    // restarts at zero.
    owner.dragOrigin = null;
    owner.lastDragPoint = null;
    owner.dragCount = 0;
    final Point p = e.getPoint();
    SwingUtilities.convertPointToScreen(p, owner.overviewButton);
    owner.updateOverview(p);
    owner.overviewButton.setEnabled(false);
    // The button is enabled again on a later turn of the event queue, so it stays disabled only
    // while this press is handled.
    SwingUtilities.invokeLater(new Runnable() {
      @Override
      public void run() {
        owner.overviewButton.setEnabled(true);
      }
    });
  }

  @Override
  public void mouseReleased(MouseEvent e) {
    // Fewer than three drag events counts as a click, and the popup stays open; otherwise the
    // outline position becomes the new viewRect.
    if (owner.dragCount >= 3) {
      owner.popupMenu.setVisible(false);
      owner.dragOrigin = null;
      owner.lastDragPoint = null;
      owner.viewRect = owner.highlightRect;
      owner.dragCount = 0;
    }
  }

  @Override
  public void mouseDragged(MouseEvent e) {
    // Without a dragOrigin, updateOverview returned early, so there is no overview to move.
    if (owner.dragOrigin == null) {
      return;
    }
    // The counter stops just below Integer.MAX_VALUE, so it never wraps.
    owner.dragCount = Math.min(Integer.MAX_VALUE - 1, owner.dragCount + 1);
    final Point p = e.getPoint();
    SwingUtilities.convertPointToScreen(p, (Component) e.getSource());
    // The offset is the total movement since the session began, because moveHighlight applies it
    // to the fixed viewRect.
    owner.moveHighlight(p.x - owner.dragOrigin.x, p.y - owner.dragOrigin.y);
    if (owner.dragOrigin != null) {
      if (owner.lastDragPoint == null) {
        owner.lastDragPoint = owner.dragOrigin;
      }
      final Point p1 = e.getPoint();
      SwingUtilities.convertPointToScreen(p1, (Component) e.getSource());
      // The step since the previous point is divided by the scale to turn overview pixels into
      // view pixels: at scale 0.5, a 4 px mouse step scrolls 8 px.
      final int dx = (int) ((p1.x - owner.lastDragPoint.x) / owner.scaleX),
          dy = (int) ((p1.y - owner.lastDragPoint.y) / owner.scaleY);
      owner.scrollViewBy(dx, dy, true);
      owner.lastDragPoint = p1;
    }
  }

}
