/*
 * Runs the launcher held by LaunchProfilerDialog and then closes that dialog, so the dialog closes
 * only after launch() returns.
 */
package ui.profiler.env;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class LaunchAction extends AbstractAction {

  final LaunchProfilerDialog dialog;

  LaunchAction(LaunchProfilerDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    dialog.envModel.launch();
    dialog.closeDialog();
  }
}
