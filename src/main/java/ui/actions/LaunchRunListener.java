/*
 * Shows a report-strategy dialog for the controller's selected run, seeded with that run's current
 * report strategy. If a strategy is saved, the code later applies it to the run through the design
 * loader, passing null for every other constraint argument.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.dlg.incremental.SaveReportStrategyDialog;

class LaunchRunListener implements ActionListener {
  final NetlistMenu controller;

  LaunchRunListener(NetlistMenu controller) {
    this.controller = controller;
  }

  public void actionPerformed(ActionEvent e) {
    final ui.data.experiment.ExperimentRun er =
        controller.getSelectedRun();
    // Without a selected run the dialog is not shown at all.
    if (er == null)
      return;

    SaveReportStrategyDialog dlg =
        new SaveReportStrategyDialog(
            controller.wp, er, er.getReportStrategy());
    dlg.showDialog();
    final ui.data.experiment.Strategy s = dlg.getSavedStrategy();

    if (s != null) {
      // Applying the strategy is deferred to the event thread so it runs after this action
      // completes.
      SwingUtilities.invokeLater(() -> {
        if (er != null && s != null) {
          ui.cmd.DesignLoader.setRunWithConstraints(
              controller.getProject(),
              er, null, null, null, null, s,
              null, null);
        }
      });
    }
  }
}
