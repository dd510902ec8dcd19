/*
 * Relays each action event to the controller's exportBitstream call; the event object itself is
 * never read.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener implements ActionListener {
  final NetlistMenu controller;

  RefreshListener(NetlistMenu controller) {
    this.controller = controller;
  }

  public void actionPerformed(ActionEvent e) {
    controller.exportBitstream();
  }
}
