/*
 * Relays each action event to the controller's runBitgenOrLaunch call; the event object itself is
 * never read.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UndoListener implements ActionListener {
  final NetlistMenu controller;

  UndoListener(NetlistMenu controller) {
    this.controller = controller;
  }

  public void actionPerformed(ActionEvent e) {
    controller.runBitgenOrLaunch();
  }
}
