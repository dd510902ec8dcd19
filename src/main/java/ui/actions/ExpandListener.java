/*
 * Relays each action event to the controller's showSourceProperties call without reading the
 * event.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExpandListener implements ActionListener {
  final NetlistMenu controller;

  ExpandListener(NetlistMenu controller) {
    this.controller = controller;
  }

  public void actionPerformed(ActionEvent e) {
    controller.showSourceProperties();
  }
}
