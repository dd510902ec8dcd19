/*
 * Supplies a CheckTimingDialog through the createDialog hook of AbstractTimingSummaryCommand and
 * reports CheckTiming as its handler name.
 */
package ui.views.reports.handlers;

import ui.dlg.report2.CheckTimingDialog;
import ui.dlg.report2.ReportDialogBase;
import ui.views.ViewContext;

public class CheckTimingAction extends AbstractTimingSummaryCommand {

  public CheckTimingAction(ViewContext view) {
    super(view);
  }

  @Override
  protected ReportDialogBase createDialog() {
    return new CheckTimingDialog(view);
  }

  @Override
  public String getHandlerName() {
    return "CheckTiming";
  }
}
