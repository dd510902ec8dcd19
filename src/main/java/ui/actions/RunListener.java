package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the menu action to the controller's startRun, ignoring the event.
 */
class RunListener implements ActionListener {
  final Instance controller;

  RunListener(Instance controller) {
    this.controller = controller;
  }

  public void actionPerformed(ActionEvent e) {
    controller.startRun();
  }
}
