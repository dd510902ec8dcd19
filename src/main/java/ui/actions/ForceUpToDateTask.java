/*
 * Background task that walks the controller's current data collection. For each run that is stale
 * and not running, it asks the design loader to force the run up to date for the controller's
 * project. An element counts as a run when it is an ExperimentNode marked as a run node, in which
 * case its run is used, or when it is an ExperimentRun itself. Any other selectable type is
 * skipped.
 */
package ui.actions;

import java.util.Collection;
import java.util.Iterator;

import ui.data.Selectable;
import ui.data.experiment.ExperimentNode;
import ui.views.save.PlanAheadTab;
import ui.views.messages.BackgroundTask;

class ForceUpToDateTask extends BackgroundTask {
  final NetlistMenu controller;

  ForceUpToDateTask(NetlistMenu controller, PlanAheadTab tab) {
    super(tab);
    this.controller = controller;
  }

  public String getTaskTitle() {
    return "Force Up-to-Date";
  }

  public String getTaskInitialMessage() {
    return "Setting runs up-to-date...";
  }

  public void runTask() {
    // The base task's runTask is invoked first, before any run is examined or changed.
    super.runTask();

    Collection sel =
        controller.getData();
    Iterator iter = sel.iterator();
    while (iter.hasNext()) {
      ui.data.experiment.ExperimentRun run = null;
      // Every element is cast to Selectable, so a non-Selectable element in the collection throws
      // ClassCastException.
      Selectable selectable = (Selectable) iter.next();

      if (selectable instanceof ExperimentNode) {
        if (((ExperimentNode) selectable).isRunNode()) {
          run = ((ExperimentNode) selectable).getRun();
        }
      } else if (selectable instanceof ui.data.experiment.ExperimentRun) {
        run = (ui.data.experiment.ExperimentRun) selectable;
      }

      if (run != null) {
        if (!run.isRunning()) {
          if (run.isStale()) {
            ui.cmd.DesignLoader.forceUpToDate(
                controller.getProject(),
                run);
          }
        }
      }
    }
  }
}
