package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the menu action to the controller's undo, ignoring the event details.
 */
class UndoListener implements ActionListener {
  final Instance controller;

  UndoListener(Instance controller) {
    this.controller = controller;
  }

  public void actionPerformed(ActionEvent e) {
    controller.undo();
  }
}
