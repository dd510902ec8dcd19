/*
 * Relays every action event to the controller's showStatusProperties call; the event object itself
 * is never read.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearListener implements ActionListener {
  final NetlistMenu controller;

  ClearListener(NetlistMenu controller) {
    this.controller = controller;
  }

  public void actionPerformed(ActionEvent e) {
    controller.showStatusProperties();
  }
}
