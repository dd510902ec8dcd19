/*
 * Handles a menu choice for one experiment run. When the run's result session is already open, it
 * selects the matching implementation design if there is one and stops. Otherwise a stale run must
 * be confirmed through StaleRunDialog, and then LoadResultTask runs as a long task in a
 * TaskDialog. The task reads the run and view back through this listener.
 */
package ui.views.flownavigator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.experiment.ExperimentRun;
import ui.dlg.common.TaskDialog;
import ui.dlg.incremental.StaleRunDialog;
import ui.project.Design;
import ui.views.save.PlanAheadTab;

class LoadResultListener implements ActionListener {

  final ExperimentRun result;
  final PlanAheadTab view;

  LoadResultListener(ExperimentRun result, PlanAheadTab view) {
    super();

    this.result = result;
    this.view = view;
  }

  public void actionPerformed(ActionEvent e) {
    if (RecentListProvider.hasSynthResult(result, view) == true) {
      // Nothing is reloaded for an open result; if no implementation design matches, for example
      // for a synthesis run, the action just returns.
      Design d = RecentListProvider.findImplResult(result, view);
      if (d != null) {
        view.selectDesign(d);
      }
      return;
    }

    LoadResultTask task = new LoadResultTask(this);

    if (result.isStale() == true) {
      StaleRunDialog dlg = new StaleRunDialog(view.getProject(), result);
      dlg.showDialog();
      if (dlg.isOK() == false) {
        return;
      }
    }

    new TaskDialog(view.getTopLevelFrame(), task).startLongTask();
  }
}
