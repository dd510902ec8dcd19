/*
 * Timing exceptions report command that supplies an ExceptionsReportDialog to
 * AbstractTimingSummaryCommand. It is shown only when the inherited check passes and
 * HSystem.showReportExceptions is true.
 */
package ui.views.reports.handlers;

import ui.dlg.report2.ExceptionsReportDialog;
import ui.dlg.report2.ReportDialogBase;
import ui.utils.HSystem;
import ui.views.ViewContext;

public class ReportExceptionsAction extends AbstractTimingSummaryCommand {

  public ReportExceptionsAction(ViewContext view) {
    super(view);
  }

  @Override
  public boolean canShow() {
    return super.canShow() && HSystem.showReportExceptions();
  }

  @Override
  protected ReportDialogBase createDialog() {
    return new ExceptionsReportDialog(view);
  }

  @Override
  public String getHandlerName() {
    return "ReportExceptions";
  }
}
