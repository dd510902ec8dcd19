/*
 * Supplies XdcHandler with the set_system_jitter command id, a handler name and a
 * SetSystemJitterDialog; lazy creation, showing and cleanup of that dialog happen in XdcHandler.
 */
package ui.views.timing.constraints;

import ui.data.timing.sdc.SdcCommand;
import ui.dlg.common.BaseDialog;
import ui.dlg.timing.constraint.SetSystemJitterDialog;
import ui.views.ViewContext;

public class SetSystemJitterHandler extends XdcHandler {

  public SetSystemJitterHandler(ViewContext observer) {
    super(observer);
  }

  @Override
  public int getCommandId() {
    return SdcCommand.SET_SYSTEM_JITTER.getId();
  }

  @Override
  public String getHandlerName() {
    return "XdcSetSystemJitter";
  }

  @Override
  protected BaseDialog createDialog() {
    return new SetSystemJitterDialog(floorplanTab);
  }
}
