/*
 * Gets the project's implementation runs from the ExperimentManager and builds each run's
 * open-results item through NetlistMenu. Only enabled items are kept, renamed after their run and
 * in the manager's order. When the tab has no project, the result is an empty list.
 */
package ui.views.flownavigator;

import java.util.ArrayList;

import ui.actions.MenuItem;
import ui.actions.NetlistMenu;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentRun;
import ui.project.Project;
import ui.views.save.PlanAheadTab;

/**
 * Builds the items of the flow navigator's "Open Implemented Design" submenu: one for each
 * implementation run whose results can be opened, named after the run.
 */
final class OpenDesignMenuItems {

  private OpenDesignMenuItems() {
  }

  static ArrayList<MenuItem> createResultsItems(PlanAheadTab tab) {
    ArrayList<MenuItem> items = new ArrayList<MenuItem>();
    Project project = tab.getProject();
    // Returns an empty list rather than null, so callers can add the items without a check.
    if (project == null) {
      return items;
    }
    for (Object o : ExperimentManager.getInstance().getImplRuns(project)) {
      // getImplRuns gives untyped elements, and any element that is not an ExperimentRun fails
      // here with a ClassCastException.
      ExperimentRun run = (ExperimentRun) o;
      MenuItem item = new NetlistMenu(tab.getActiveProjectTab(), run).createOpenResultsItem();
      // Runs whose results cannot be opened get no item.
      if (item.isEnabled()) {
        // Replaces the item's default label with the run name, so each entry can be told apart.
        item.setText(run.getName());
        items.add(item);
      }
    }
    return items;
  }
}
