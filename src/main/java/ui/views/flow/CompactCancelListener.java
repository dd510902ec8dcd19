package ui.views.flow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Ignores clicks until showProgress() has set an action.
 */
class CompactCancelListener implements ActionListener {
  final CompactStateMonitorPanel panel;
  CompactCancelListener(final CompactStateMonitorPanel panel1) {
    this.panel = panel1;
  }
  
  @Override
  public void actionPerformed(final ActionEvent ae) {
    if(panel.cancelAction != null)
      panel.cancelAction.run();
  }
}
