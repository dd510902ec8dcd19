/*
 * Makes the ReportCDC handler available only in the netlist planning and results analysis design
 * tasks. It checks neither run contents nor whether the task hides the entry.
 */
package ui.views.reports.handlers;

import ui.views.ViewContext2;
import ui.views.commands.view.ViewContext2Command;
import ui.views.save.DesignTask;

public class ReportCDCEnabler extends ViewContext2Command {

  public ReportCDCEnabler(ViewContext2 context) {
    super(context);
  }

  @Override
  public boolean isAvailableFor(DesignTask designTask) {
    return designTask.equals(DesignTask.NETLIST_PLANNING) || designTask.equals(DesignTask.RESULTS_ANALYSIS);
  }

  @Override
  public String getHandlerName() {
    return "ReportCDC";
  }
}
