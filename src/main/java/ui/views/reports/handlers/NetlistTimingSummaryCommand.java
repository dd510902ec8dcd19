/*
 * Concrete timing summary command that builds a TimingSummaryDialog for the view. It is offered
 * only on the netlist-planning or results-analysis page, and only while that page has no results.
 */
package ui.views.reports.handlers;

import ui.dlg.report2.ReportDialogBase;
import ui.dlg.report2.TimingSummaryDialog;
import ui.views.ViewContext;
import ui.views.save.DesignTask;

public class NetlistTimingSummaryCommand extends AbstractTimingSummaryCommand
{
  public NetlistTimingSummaryCommand(ViewContext context)
  {
    super(context);
  }

  @Override
  public boolean canShowForPage(DesignTask task)
  {
    // Example: NETLIST_PLANNING without results gives true; the same page once hasResults is true
    // gives false.
    boolean appliesForPage = task.equals(DesignTask.NETLIST_PLANNING) ||
                             task.equals(DesignTask.RESULTS_ANALYSIS);
    return appliesForPage && !hasResults(task);
  } // canShowForPage()

  @Override
  protected ReportDialogBase createDialog()
  {
    return new TimingSummaryDialog(view);
  }

  @Override
  public String getHandlerName()
  {
    return "ReportTimingSummary";
  }
} // class NetlistTimingSummaryCommand
