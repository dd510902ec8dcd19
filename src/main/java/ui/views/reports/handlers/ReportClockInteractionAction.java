/*
 * Clock interaction report command that supplies a ReportClockInteractionDialog to
 * AbstractTimingSummaryCommand under the handler name ReportClockInteraction.
 */
package ui.views.reports.handlers;

import ui.dlg.report2.ReportClockInteractionDialog;
import ui.dlg.report2.ReportDialogBase;
import ui.views.ViewContext;
import ui.views.save.DesignTask;

public class ReportClockInteractionAction extends AbstractTimingSummaryCommand {

  public ReportClockInteractionAction(ViewContext view) {
    super(view);
  }

  @Override
  public boolean isAvailableFor(DesignTask designTask) {
    // Available in netlist planning and results analysis only. Unlike OpenExistingReportAction, it
    // does not consult isHiddenFor.
    return designTask.equals(DesignTask.NETLIST_PLANNING) || designTask.equals(DesignTask.RESULTS_ANALYSIS);
  }

  @Override
  protected ReportDialogBase createDialog() {
    return new ReportClockInteractionDialog(view);
  }

  @Override
  public String getHandlerName() {
    return "ReportClockInteraction";
  }
}
