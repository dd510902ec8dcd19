package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the menu action to the controller's showRunStatus, ignoring the event details.
 */
class RunStatusListener implements ActionListener {
  final Instance controller;

  RunStatusListener(Instance controller) {
    this.controller = controller;
  }

  public void actionPerformed(ActionEvent e) {
    controller.showRunStatus();
  }
}
