package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the menu action to the controller's apply, ignoring the event details.
 */
class ApplyListener implements ActionListener {
  final Instance controller;

  ApplyListener(Instance controller) {
    this.controller = controller;
  }

  public void actionPerformed(ActionEvent e) {
    controller.apply();
  }
}
