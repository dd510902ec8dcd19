/*
 * After each action of a ResourceButton2 with the wait cursor on, restores the cursor saved on
 * press. The restore is deferred with invokeLater, so it runs after the current dispatch.
 */
package ui.utils.swing.button;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class WaitCursorActionListener implements ActionListener {
  final ResourceButton2 owner;
  WaitCursorActionListener(ResourceButton2 owner) {
    this.owner = owner;
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    if (owner.showWaitCursor) {
      SwingUtilities.invokeLater(() -> {
        owner.setCursor(owner.previousCursor);
      });
    }
  }
}
