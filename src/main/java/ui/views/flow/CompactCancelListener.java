/*
 * Runs the compact monitor's current cancel task when its Cancel hyperlink is pressed.
 */
package ui.views.flow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CompactCancelListener implements ActionListener {
  final CompactStateMonitorPanel panel;
  CompactCancelListener(final CompactStateMonitorPanel monitorPanel) {
    this.panel = monitorPanel;
  }
  
  @Override
  public void actionPerformed(final ActionEvent ae) {
    // cancelAction stays null until showProgress first assigns one, so a press before then does
    // nothing.
    if(panel.cancelAction != null)
      panel.cancelAction.run();
  }
}
