/*
 * Clock domain crossing report command that supplies a CdcReportDialog to
 * AbstractTimingSummaryCommand under the handler name ReportCDC. Its canShow keeps the inherited
 * rule unchanged.
 */
package ui.views.reports.handlers;

import ui.dlg.report2.CdcReportDialog;
import ui.dlg.report2.ReportDialogBase;
import ui.views.ViewContext;

public class ReportCDCAction extends AbstractTimingSummaryCommand{
  public ReportCDCAction(ViewContext view) {
    super(view);
  }

  @Override
  public boolean canShow() {
    return super.canShow();
  }

  @Override
  protected ReportDialogBase createDialog() {
    return new CdcReportDialog(view);
  }

  @Override
  public String getHandlerName() {
    return "ReportCDC";
  }
}
