package ui.views.simulation.scope;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

// Listener for mouseclick on the simulation frame/thread panel
class FrameClickListener extends MouseAdapter {
  final FramePanel panel;

  FrameClickListener(FramePanel panel) {
    this.panel = panel;
  }

  /**
   * Every click, not only a selection change, shows the selected frame's source again.
   */
  public void mouseClicked(MouseEvent e) {
    panel.handleClick(e);
  }
}
