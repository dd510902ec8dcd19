/*
 * runTask gathers the runs in the controller's data into the runs list. endTask later receives the
 * exit code and calls controller.resetOutputProducts only when that list is not empty. The title
 * and the initial message are the texts the BackgroundTask framework takes from this task.
 */
package ui.actions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.data.Selectable;
import ui.data.experiment.ExperimentNode;
import ui.views.messages.BackgroundTask;
import ui.views.save.PlanAheadTab;

/**
 * Background task that collects the runs of the current selection, then opens the reset dialog for
 * them.
 */
class OpenResetDialogTask extends BackgroundTask {
  final NetlistMenu controller;
  /**
   * Filled by runTask and read by endTask, so endTask relies on runTask having run first.
   */
  private final Collection runs = new ArrayList();

  OpenResetDialogTask(NetlistMenu controller, PlanAheadTab tab) {
    super(tab);
    this.controller = controller;
  }

  public String getTaskTitle() {
    return "Reset Runs";
  }

  public String getTaskInitialMessage() {
    return "Collecting runs to reset...";
  }

  public void runTask() {
    // The base class's work runs before the collection.
    super.runTask();

    Collection sel = controller.getData();
    Iterator iter = sel.iterator();
    while (iter.hasNext()) {
      Selectable selectable = (Selectable) iter.next();
      // Tree nodes count only when they are run nodes, and then they contribute their run.
      // ExperimentRun objects are added as they are, and anything else is skipped. A run selected
      // both as a node and directly is added twice.
      if (selectable instanceof ExperimentNode) {
        if (((ExperimentNode) selectable).isRunNode()) {
          runs.add(((ExperimentNode) selectable).getRun());
        }
      } else if (selectable instanceof ui.data.experiment.ExperimentRun) {
        runs.add(selectable);
      }
    }
  }

  public void endTask(int exitCode) {
    super.endTask(exitCode);
    // A selection with no runs ends the task without calling resetOutputProducts.
    if (!runs.isEmpty()) {
      controller.resetOutputProducts();
    }
  }
}
