/*
 * Action of the manager's results timer: unless a command is running, it gathers unchanged
 * elaboration results, plus synthesis results once the current run is done, and shows a
 * ResultsDialog with the pending alerts if any design was found. While a command runs it does
 * nothing and the alerts stay pending.
 */
package ui.project;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import ui.PlanAhead;
import ui.dlg.export.ResultsDialog;
import ui.utils.HSystem;

class ResultsDialogAction implements ActionListener {
  final NotificationManager manager;

  ResultsDialogAction(NotificationManager nm) {
    manager = nm;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    if (!HSystem.isCommandRunning()) {
      ArrayList designes = manager.findResults(ProjectDisplayType.ELAB_RESULTS);
      if (manager.m_project.getCurrentExperimentRun() != null &&
          manager.m_project.getCurrentExperimentRun().isDone()) {
        // synth results only count once the current run is done
        designes.addAll(manager.findResults(ProjectDisplayType.SYNTH_RESULTS));
      }
      // The timer is stopped and the alerts are cleared even when no design qualifies, so those
      // alerts are dropped.
      if (designes.size() > 0) {
        new ResultsDialog(PlanAhead.sharedInstance().getMainWindow(manager.m_project).getPlanAheadTab(), manager.m_project, manager.pendingAlerts, designes).showDialog();
      }
      manager.timer.stop();
      manager.pendingAlerts.clear();
    }
  }
}
