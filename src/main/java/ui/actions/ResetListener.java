/*
 * Relays each action event to the controller's openResetDialog call; the event object itself is
 * never read.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetListener implements ActionListener {
  final NetlistMenu controller;

  ResetListener(NetlistMenu controller) {
    this.controller = controller;
  }

  public void actionPerformed(ActionEvent e) {
    controller.openResetDialog();
  }
}
