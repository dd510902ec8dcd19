/*
 * Keeps the NetlistMenu and, on each action, calls its openNetlistPlanning, which does all the
 * work.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the netlist design of the controller's selected run.
 */
class OpenImplementedListener implements ActionListener {
  final NetlistMenu controller;

  OpenImplementedListener(NetlistMenu controller) {
    this.controller = controller;
  }

  public void actionPerformed(ActionEvent e) {
    controller.openNetlistPlanning();
  }
}
