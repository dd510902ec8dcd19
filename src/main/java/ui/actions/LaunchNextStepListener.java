/*
 * The run is looked up at click time: the NetlistMenu's selected run supplies its next step name,
 * which goes to launchStepTo.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Launches the selected run up to its next step, the step the item's text names.
 */
class LaunchNextStepListener implements ActionListener {
  final NetlistMenu controller;

  LaunchNextStepListener(NetlistMenu controller) {
    this.controller = controller;
  }

  public void actionPerformed(ActionEvent e) {
    // A different selection between two clicks launches a different run.
    controller.launchStepTo(controller.getSelectedRun().getNextStepName());
  }
}
