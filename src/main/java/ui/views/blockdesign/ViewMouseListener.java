/*
 * Forwards each received mouse event unchanged to the canvas's nlview for handling.
 */
package ui.views.blockdesign;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class ViewMouseListener implements MouseListener
{
  final BlockCanvas view;
  
  ViewMouseListener(BlockCanvas view) { this.view = view; }
  
  /**
   * Only clicks also request keyboard focus for the canvas itself, after nlview has processed the
   * event.
   */
  public void mouseClicked(MouseEvent e) { view.nlview.processMouseEvent(e); view.requestFocusInWindow(); }
  public void mousePressed(MouseEvent e) { view.nlview.processMouseEvent(e); }
  public void mouseReleased(MouseEvent e) { view.nlview.processMouseEvent(e); }
  public void mouseEntered(MouseEvent e) { view.nlview.processMouseEvent(e); }
  public void mouseExited(MouseEvent e) { view.nlview.processMouseEvent(e); }
}
