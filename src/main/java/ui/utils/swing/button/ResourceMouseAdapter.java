/*
 * Mouse adapter for ResourceJideButton. On press it runs the press hook and then the 100 ms
 * interval check; on release it runs only the release hook.
 */
package ui.utils.swing.button;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ResourceMouseAdapter extends MouseAdapter {
  final ResourceJideButton owner;
  ResourceMouseAdapter(ResourceJideButton owner) {
    this.owner = owner;
  }
  @Override
  public void mousePressed(MouseEvent e) {
    owner.processMousePressedEvent(e);
    owner.checkClickInterval(e.getWhen(), 100);
  }
  @Override
  public void mouseReleased(MouseEvent e) {
    owner.handleMouseReleased(e);
  }
}
