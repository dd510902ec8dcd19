/*
 * Ties the set_min_delay constraint to its SdcCommand id, a handler name and a SetMinDelayDialog
 * built on the inherited floorplanTab.
 */
package ui.views.timing.constraints;

import ui.data.timing.sdc.SdcCommand;
import ui.dlg.common.BaseDialog;
import ui.dlg.timing.constraint.SetMinDelayDialog;
import ui.views.ViewContext;

/**
 * Handler for the set_min_delay constraint dialog. Visibility and enablement follow the XDC
 * flow rules in XdcHandler.
 */
public class SetMinimumDelayAction extends XdcHandler {

  public SetMinimumDelayAction(ViewContext observer) {
    super(observer);
  }

  @Override
  public int getCommandId() {
    return SdcCommand.SET_MIN_DELAY.getId();
  }

  @Override
  public String getHandlerName() {
    return "XdcSetMinimumDelay";
  }

  @Override
  protected BaseDialog createDialog() {
    // Each call builds a new dialog, so no dialog instance is reused between calls.
    return new SetMinDelayDialog(floorplanTab);
  }
}
