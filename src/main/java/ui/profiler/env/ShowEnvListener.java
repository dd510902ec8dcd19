/*
 * Opens a SystemEnvDialog, with the options panel as its parent, each time the Show link is
 * pressed.
 */
package ui.profiler.env;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowEnvListener implements ActionListener {

  final EnvOptionsPanel panel;

  ShowEnvListener(EnvOptionsPanel panel) {
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    new SystemEnvDialog(panel).showDialog();
  }
}
