/*
 * Bus skew report command that supplies a BusSkewReportDialog to AbstractTimingSummaryCommand and
 * reports ReportBusSkew as its handler name. Its canShow keeps the inherited rule unchanged.
 */
package ui.views.reports.handlers;

import ui.dlg.report2.BusSkewReportDialog;
import ui.dlg.report2.ReportDialogBase;
import ui.views.ViewContext;

public class ReportBusSkewAction extends AbstractTimingSummaryCommand {

  public ReportBusSkewAction(ViewContext view) {
    super(view);
  }


  @Override
  public boolean canShow() {
    return super.canShow();
  }

  @Override
  protected ReportDialogBase createDialog() {
    return new BusSkewReportDialog(view);
  }

  @Override
  public String getHandlerName() {
    return "ReportBusSkew";
  }
}
