/*
 * Runs the operation once per press-release pair. A press records its event on the owner and runs
 * the operation. A release runs it only if no press was recorded, then clears the record.
 */
package ui.actions;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PressReleaseListener extends MouseAdapter {
  final Runnable runnable;
  final ResourceCheckBoxMenuItem owner;

  PressReleaseListener(ResourceCheckBoxMenuItem owner, Runnable operation) {
    this.owner = owner;
    this.runnable = operation;
  }

  public void mousePressed(MouseEvent e) {
    owner.m_lastStrMouseEvent = e;

    runnable.run();
  }

  public void mouseReleased(MouseEvent e) {
    // run on release only when no press was seen
    if (owner.m_lastStrMouseEvent == null) {
      runnable.run();
    }

    owner.m_lastStrMouseEvent = null;
  }

}
