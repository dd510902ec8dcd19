/*
 * Relays each action event to the controller's openMonitor call; the event object itself is never
 * read.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForceUpToDateListener2 implements ActionListener {
  final NetlistMenu controller;

  ForceUpToDateListener2(NetlistMenu controller) {
    this.controller = controller;
  }

  public void actionPerformed(ActionEvent e) {
    controller.openMonitor();
  }
}
