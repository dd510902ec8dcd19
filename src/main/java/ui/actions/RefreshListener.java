package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the menu action to the controller's refresh, ignoring the event details.
 */
class RefreshListener implements ActionListener {
  final Instance controller;

  RefreshListener(Instance controller) {
    this.controller = controller;
  }

  public void actionPerformed(ActionEvent e) {
    controller.refresh();
  }
}
