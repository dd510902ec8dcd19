/*
 * Keeps the NetlistMenu and, on each action, calls its openRtlPlanning, which does the work.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the RTL design of the controller's selected run.
 */
class OpenRtlPlanningListener implements ActionListener {
  final NetlistMenu controller;

  OpenRtlPlanningListener(NetlistMenu controller) {
    this.controller = controller;
  }

  public void actionPerformed(ActionEvent e) {
    controller.openRtlPlanning();
  }
}
