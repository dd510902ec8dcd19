/*
 * Ties the set_input_jitter constraint to its SdcCommand id, a handler name and a
 * SetInputJitterDialog built on the inherited floorplanTab.
 */
package ui.views.timing.constraints;

import ui.data.timing.sdc.SdcCommand;
import ui.dlg.common.BaseDialog;
import ui.dlg.timing.constraint.SetInputJitterDialog;
import ui.views.ViewContext;

/**
 * Handler for the set_input_jitter constraint dialog. Visibility and enablement follow the XDC
 * flow rules in XdcHandler.
 */
public class SetInputJitterAction extends XdcHandler {

  public SetInputJitterAction(ViewContext observer) {
    super(observer);
  }

  @Override
  public int getCommandId() {
    return SdcCommand.SET_INPUT_JITTER.getId();
  }

  @Override
  public String getHandlerName() {
    return "XdcSetInputJitter";
  }

  @Override
  protected BaseDialog createDialog() {
    // Each call builds a new dialog, so no dialog instance is reused between calls.
    return new SetInputJitterDialog(floorplanTab);
  }
}
