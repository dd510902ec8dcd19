/*
 * Datasheet report command that supplies a ReportDatasheetDialog through the createDialog hook of
 * AbstractTimingSummaryCommand, under the handler name ReportDatasheet.
 */
package ui.views.reports.handlers;

import ui.dlg.report2.ReportDatasheetDialog;
import ui.dlg.report2.ReportDialogBase;
import ui.views.ViewContext;

public class ReportDatasheetAction extends AbstractTimingSummaryCommand {

  public ReportDatasheetAction(ViewContext view) {
    super(view);
  }

  @Override
  protected ReportDialogBase createDialog() {
    return new ReportDatasheetDialog(view);
  }

  @Override
  public String getHandlerName() {
    return "ReportDatasheet";
  }
}
