/*
 * Supplies a SlackHistogramDialog through the createDialog hook of AbstractTimingSummaryCommand
 * and reports CreateHistogram as its handler name.
 */
package ui.views.reports.handlers;

import ui.dlg.report2.SlackHistogramDialog;
import ui.dlg.report2.ReportDialogBase;
import ui.views.ViewContext;

public class CreateHistogramAction extends AbstractTimingSummaryCommand {

  public CreateHistogramAction(ViewContext view) {
    super(view);
  }

  @Override
  protected ReportDialogBase createDialog() {
    return new SlackHistogramDialog(view);
  }

  @Override
  public String getHandlerName() {
    return "CreateHistogram";
  }
}
