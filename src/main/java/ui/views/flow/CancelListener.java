/*
 * Forwards a button press to the owning ProgressBarPanel, whose cancel() runs the task most
 * recently passed to its update.
 */
package ui.views.flow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener {
  final ProgressBarPanel panel;
  CancelListener(final ProgressBarPanel panel) {    
    this.panel = panel;
  }

  @Override
  public void actionPerformed(final ActionEvent ae) {
    panel.cancel();
  }
}
