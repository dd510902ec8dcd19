package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the menu action to the controller's reset, ignoring the event details.
 */
class ResetListener implements ActionListener {
  final Instance controller;

  ResetListener(Instance controller) {
    this.controller = controller;
  }

  public void actionPerformed(ActionEvent e) {
    controller.reset();
  }
}
