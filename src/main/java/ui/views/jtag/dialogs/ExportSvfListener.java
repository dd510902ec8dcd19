/*
 * Starts the steps panel's SVF export flow each time the export button fires, ignoring the event's
 * details.
 */
package ui.views.jtag.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportSvfListener implements ActionListener {
  final SvfStepsPanel svfPanel;

  ExportSvfListener(SvfStepsPanel svfPanel) {
    this.svfPanel = svfPanel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    svfPanel.exportSvf();
  }
}
