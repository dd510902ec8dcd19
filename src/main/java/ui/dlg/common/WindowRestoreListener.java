/*
 * Waits for a frame to leave the iconified state, then shows the dialog at the stored anchor
 * relative to the component.
 */
package ui.dlg.common;

import java.awt.Component;
import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

class WindowRestoreListener implements WindowStateListener {
  final JFrame frame;
  final int anchorX;
  final int anchorY;
  final Component component;
  final BaseDialog dialog;

  WindowRestoreListener(BaseDialog dialog, JFrame frame, int anchorX, int anchorY, Component component) {
    this.dialog = dialog;
    this.frame = frame;
    this.anchorX = anchorX;
    this.anchorY = anchorY;
    this.component = component;
  }

  public void windowStateChanged(WindowEvent e) {
    if (e.getNewState() != JFrame.ICONIFIED) {
      // The listener removes itself first so the dialog is shown only once; the show is queued
      // with invokeLater so it runs after the state change is handled.
      frame.removeWindowStateListener(this);
      int anchorX = this.anchorX;
      int anchorY = this.anchorY;
      SwingUtilities.invokeLater(() -> {
        dialog.showAtLocation(anchorX, anchorY, component);
      });
    }
  }
}
