package ui.views.hardware;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Re-syncs the auto refresh of the hardware tree whenever a watched state changes.
 */
class TreeChangeListener implements ChangeListener {

  final HardwareTreePanel tree;

  TreeChangeListener(HardwareTreePanel tree) {
    this.tree = tree;
  }

  @Override
  public void stateChanged(ChangeEvent e) {
    // Any watched state change re-syncs the auto refresh; the event itself is not read.
    tree.syncAutoRefresh();
  }
}
