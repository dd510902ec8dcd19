/*
 * Ties the set_max_fanout constraint to its SdcCommand id, a handler name and a SetMaxFanoutDialog
 * built on the inherited floorplanTab.
 */
package ui.views.timing.constraints;

import ui.data.timing.sdc.SdcCommand;
import ui.dlg.common.BaseDialog;
import ui.dlg.timing.constraint.SetMaxFanoutDialog;
import ui.views.ViewContext;

/**
 * Handler for the set_max_fanout constraint dialog. Visibility and enablement follow the XDC
 * flow rules in XdcHandler.
 */
public class SetMaxFanoutAction extends XdcHandler {

  public SetMaxFanoutAction(ViewContext observer) {
    super(observer);
  }

  @Override
  public int getCommandId() {
    return SdcCommand.SET_MAX_FANOUT.getId();
  }

  @Override
  public String getHandlerName() {
    return "XdcSetMaxFanout";
  }

  @Override
  protected BaseDialog createDialog() {
    // Each call builds a new dialog, so no dialog instance is reused between calls.
    return new SetMaxFanoutDialog(floorplanTab);
  }
}
