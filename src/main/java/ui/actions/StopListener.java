/*
 * Relays each action event to the controller's stop call; the event object is never read.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StopListener implements ActionListener {
  final NetlistMenu controller;

  StopListener(NetlistMenu controller) {
    this.controller = controller;
  }

  public void actionPerformed(ActionEvent e) {
    controller.stop();
  }
}
