/*
 * Sends every action it receives to svfPanel.opsPanel.onAddDevice, whatever the event's source or
 * command, so each firing has the same effect.
 */
package ui.views.jtag.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddProgramDeviceListener implements ActionListener {
  final SvfStepsPanel svfPanel;

  AddProgramDeviceListener(SvfStepsPanel svfPanel) {
    this.svfPanel = svfPanel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    svfPanel.opsPanel.onAddDevice();
  }
}
