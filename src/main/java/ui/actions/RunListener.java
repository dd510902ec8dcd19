/*
 * Relays each action event to the controller's forceUpToDate call without using the event.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RunListener implements ActionListener {
  final NetlistMenu controller;

  RunListener(NetlistMenu controller) {
    this.controller = controller;
  }

  public void actionPerformed(ActionEvent e) {
    controller.forceUpToDate();
  }
}
