/*
 * Supplies XdcHandler with the set_case_analysis command id, a handler name and a
 * CaseAnalysisDialog; visibility, enablement, lazy creation and showing all come from XdcHandler.
 */
package ui.views.timing.constraints;

import ui.data.timing.sdc.SdcCommand;
import ui.dlg.common.BaseDialog;
import ui.dlg.timing.constraint.CaseAnalysisDialog;
import ui.views.ViewContext;

public class SetCaseAnalysisHandler extends XdcHandler {

  public SetCaseAnalysisHandler(ViewContext viewContext) {
    super(viewContext);
  }

  @Override
  public int getCommandId() {
    return SdcCommand.SET_CASE_ANALYSIS.getId();
  }

  @Override
  public String getHandlerName() {
    return "XdcSetCaseAnalysis";
  }

  @Override
  protected BaseDialog createDialog() {
    return new CaseAnalysisDialog(floorplanTab);
  }
}
