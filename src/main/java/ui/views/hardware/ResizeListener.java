package ui.views.hardware;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Handles resizing of the component containing this tree.
 */
class ResizeListener extends ComponentAdapter {
  
  final HardwareTreePanel panel;
  
  /**
   * Creates an instance of the listener.
   * @param panel The hardware tree panel to which this listener is attached.
   */
  ResizeListener(HardwareTreePanel panel) {
    this.panel = panel;
  }

  @Override
  public void componentResized(ComponentEvent event) {
    // Every size change re-syncs the tree's auto refresh.
    panel.syncAutoRefresh();
  }
}
