/*
 * Relays each action event to the controller's makeActive call; the event object itself is never
 * read.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RunStatusListener implements ActionListener {
  final NetlistMenu controller;

  RunStatusListener(NetlistMenu controller) {
    this.controller = controller;
  }

  public void actionPerformed(ActionEvent e) {
    controller.makeActive();
  }
}
