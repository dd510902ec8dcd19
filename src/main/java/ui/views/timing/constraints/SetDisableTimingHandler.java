/*
 * Supplies XdcHandler with the set_disable_timing command id, a handler name and a
 * SetDisableTimingDialog; XdcHandler uses them to decide enablement and to create and show the
 * dialog.
 */
package ui.views.timing.constraints;

import ui.data.timing.sdc.SdcCommand;
import ui.dlg.common.BaseDialog;
import ui.dlg.timing.constraint.SetDisableTimingDialog;
import ui.views.ViewContext;

public class SetDisableTimingHandler extends XdcHandler {

  public SetDisableTimingHandler(ViewContext viewContext) {
    super(viewContext);
  }

  @Override
  public int getCommandId() {
    return SdcCommand.SET_DISABLE_TIMING.getId();
  }

  @Override
  public String getHandlerName() {
    return "XdcSetDisableTiming";
  }

  @Override
  protected BaseDialog createDialog() {
    return new SetDisableTimingDialog(floorplanTab);
  }

}
