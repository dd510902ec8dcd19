/*
 * Supplies a ConfigTimingDialog through the createDialog hook of AbstractTimingSummaryCommand and
 * reports ConfigTiming as its handler name.
 */
package ui.views.reports.handlers;

import ui.dlg.report2.ConfigTimingDialog;
import ui.dlg.report2.ReportDialogBase;
import ui.views.ViewContext;

public class ConfigTimingAction extends AbstractTimingSummaryCommand {

  public ConfigTimingAction(ViewContext view) {
    super(view);
  }

  @Override
  protected ReportDialogBase createDialog() {
    return new ConfigTimingDialog(view);
  }

  @Override
  public String getHandlerName() {
    return "ConfigTiming";
  }
}
