/*
 * Menu action that opens the frame panel's selected source file at the row's line.
 */
package ui.views.simulation.scope;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GotoSourceListener implements ActionListener {
  final FramePanel panel;

  GotoSourceListener(FramePanel panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent e) {
    panel.openSelectedFile();
  }
}
