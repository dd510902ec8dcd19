/*
 * Pulse width report command that supplies a PulseWidthReportDialog through the createDialog hook
 * of AbstractTimingSummaryCommand, under the handler name ReportPulseWidth.
 */
package ui.views.reports.handlers;

import ui.dlg.report2.PulseWidthReportDialog;
import ui.dlg.report2.ReportDialogBase;
import ui.views.ViewContext;

/**
 * Report Pulse Width Dialog action handler
 *
 */
public class ReportPulseWidthAction extends AbstractTimingSummaryCommand {

  public ReportPulseWidthAction(ViewContext view) {
    super(view);
  }

  @Override
  protected ReportDialogBase createDialog() {
    return new PulseWidthReportDialog(view);
  }

  @Override
  public String getHandlerName() {
    return "ReportPulseWidth";
  }
}
