/*
 * Ties the set_external_delay constraint to its SdcCommand id, a handler name and a
 * SetExternalDelayDialog built on the inherited floorplanTab.
 */
package ui.views.timing.constraints;

import ui.data.timing.sdc.SdcCommand;
import ui.dlg.common.BaseDialog;
import ui.dlg.timing.constraint.SetExternalDelayDialog;
import ui.views.ViewContext;

/**
 * Handler for the set_external_delay constraint dialog. Visibility and enablement follow the XDC
 * flow rules in XdcHandler.
 */
public class SetExternalDelayAction extends XdcHandler {

  public SetExternalDelayAction(ViewContext observer) {
    super(observer);
  }

  @Override
  public int getCommandId() {
    return SdcCommand.SET_EXTERNAL_DELAY.getId();
  }

  @Override
  public String getHandlerName() {
    return "XdcSetExternalDelay";
  }

  @Override
  protected BaseDialog createDialog() {
    // Each call builds a new dialog, so no dialog instance is reused between calls.
    return new SetExternalDelayDialog(floorplanTab);
  }
}
