/*
 * Passes every mouse click, press, release, enter and exit event it receives straight to the
 * panel's nlview component, which then handles it as if it were listening itself.
 */
package ui.views.jtag.dialogs;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class MouseForwarder implements MouseListener {
  final NlviewView panel;

  MouseForwarder(NlviewView panel) {
    this.panel = panel;
  }

  @Override
  public void mouseClicked(MouseEvent e) {
    panel.nlview.processMouseEvent(e);
    // A click also gives the panel keyboard focus, so key input that follows the click reaches it.
    panel.requestFocusInWindow();
  }

  @Override
  public void mousePressed(MouseEvent e) {
    panel.nlview.processMouseEvent(e);
  }

  @Override
  public void mouseReleased(MouseEvent e) {
    panel.nlview.processMouseEvent(e);
  }

  @Override
  public void mouseEntered(MouseEvent e) {
    panel.nlview.processMouseEvent(e);
  }

  @Override
  public void mouseExited(MouseEvent e) {
    panel.nlview.processMouseEvent(e);
  }
}
