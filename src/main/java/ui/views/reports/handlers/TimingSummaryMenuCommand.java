/*
 * Menu entry for the timing summary that maps to the OPEN_TIMING_SUMMARY action. It uses the same
 * page rule and the same ReportTimingSummary handler name as the netlist timing summary command.
 */
package ui.views.reports.handlers;

import ui.frmwork.ActionCommand;
import ui.views.ProjectTabContext;
import ui.views.commands.common.ViewBaseCommand;
import ui.views.save.DesignTask;

public class TimingSummaryMenuCommand extends ViewBaseCommand
{
  public TimingSummaryMenuCommand(ProjectTabContext context)
  {
    super(context);
  }

  @Override
  public boolean canShowForPage(DesignTask task)
  {
    boolean appliesForPage = task.equals(DesignTask.NETLIST_PLANNING) ||
                             task.equals(DesignTask.RESULTS_ANALYSIS);
    return appliesForPage && !hasResults(task);
  } // canShowForPage()

  @Override
  protected boolean canRun()
  {
    // Can run exactly when it would be shown for the workspace's current design task.
    return canShowForPage(wp.getDesignTask());
  }

  public ActionCommand getTimingSummaryAction()
  {
    return ActionCommand.OPEN_TIMING_SUMMARY;
  }

  @Override
  public String getHandlerName()
  {
    return "ReportTimingSummary";
  }
} // class TimingSummaryMenuCommand
