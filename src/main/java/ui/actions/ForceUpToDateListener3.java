/*
 * Relays each action event to the controller's showRunDialog call; the event object itself is
 * never read.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForceUpToDateListener3 implements ActionListener {
  final NetlistMenu controller;

  ForceUpToDateListener3(NetlistMenu controller) {
    this.controller = controller;
  }

  public void actionPerformed(ActionEvent e) {
    controller.showRunDialog();
  }
}
