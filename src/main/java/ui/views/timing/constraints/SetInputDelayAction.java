/*
 * Ties the set_input_delay constraint to its SdcCommand id, a handler name and a
 * SetInputDelayDialog built on the inherited floorplanTab.
 */
package ui.views.timing.constraints;

import ui.data.timing.sdc.SdcCommand;
import ui.dlg.common.BaseDialog;
import ui.dlg.timing.constraint.SetInputDelayDialog;
import ui.views.ViewContext;

/**
 * Handler for the set_input_delay constraint dialog. Visibility and enablement follow the XDC
 * flow rules in XdcHandler.
 */
public class SetInputDelayAction extends XdcHandler {

  public SetInputDelayAction(ViewContext observer) {
    super(observer);
  }

  @Override
  public int getCommandId() {
    return SdcCommand.SET_INPUT_DELAY.getId();
  }

  @Override
  public String getHandlerName() {
    return "XdcSetInputDelay";
  }

  @Override
  protected BaseDialog createDialog() {
    // Each call builds a new dialog, so no dialog instance is reused between calls.
    return new SetInputDelayDialog(floorplanTab);
  }
}
