/*
 * Sends every action it receives to svfPanel.opsPanel.onAddProgram, whatever the event's source or
 * command.
 */
package ui.views.jtag.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddCfgMemListener implements ActionListener {
  final SvfStepsPanel svfPanel;

  AddCfgMemListener(SvfStepsPanel svfPanel) {
    this.svfPanel = svfPanel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    svfPanel.opsPanel.onAddProgram();
  }
}
