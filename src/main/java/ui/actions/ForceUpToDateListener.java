/*
 * Relays each action event to the controller's openRunSettings call; the event carries no data it
 * uses.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForceUpToDateListener implements ActionListener {
  final NetlistMenu controller;

  ForceUpToDateListener(NetlistMenu controller) {
    this.controller = controller;
  }

  public void actionPerformed(ActionEvent e) {
    controller.openRunSettings();
  }
}
