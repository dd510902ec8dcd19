/*
 * Supplies XdcHandler with the set_output_delay command id, a handler name and a
 * SetOutputDelayDialog; XdcHandler decides visibility and enablement and creates and shows the
 * dialog.
 */
package ui.views.timing.constraints;

import ui.data.timing.sdc.SdcCommand;
import ui.dlg.common.BaseDialog;
import ui.dlg.timing.constraint.SetOutputDelayDialog;
import ui.views.ViewContext;

public class SetOutputDelayHandler extends XdcHandler {

  public SetOutputDelayHandler(ViewContext projectTabXdcRtl) {
    super(projectTabXdcRtl);
  }

  @Override
  public int getCommandId() {
    return SdcCommand.SET_OUTPUT_DELAY.getId();
  }

  @Override
  public String getHandlerName() {
    return "XdcSetOutputDelay";
  }

  @Override
  protected BaseDialog createDialog() {
    return new SetOutputDelayDialog(floorplanTab);
  }
}
