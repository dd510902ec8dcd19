/*
 * Forwards every action event from its menu item to the controller's showOptionsProperties call,
 * without reading the event.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyListener implements ActionListener {
  final NetlistMenu controller;

  ApplyListener(NetlistMenu controller) {
    this.controller = controller;
  }

  public void actionPerformed(ActionEvent e) {
    controller.showOptionsProperties();
  }
}
