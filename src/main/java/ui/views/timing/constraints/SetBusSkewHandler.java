/*
 * Opens the set_bus_skew dialog through XdcHandler and lets callers fill its endpoints, run the
 * command and commit in one call.
 */
package ui.views.timing.constraints;

import ui.data.timing.sdc.SdcCommand;
import ui.dlg.common.BaseDialog;
import ui.dlg.timing.constraint.BusSkewDialog;
import ui.views.ViewContext;

public class SetBusSkewHandler extends XdcHandler {

  public SetBusSkewHandler(ViewContext context) {
    super(context);
  }

  @Override
  public int getCommandId() {
    return SdcCommand.SET_BUS_SKEW.getId();
  }

  @Override
  public String getHandlerName() {
    return "XdcSetBusSkew";
  }

  @Override
  protected BaseDialog createDialog() {
    return new BusSkewDialog(floorplanTab);
  }

  /**
   * The cast holds because createDialog returns a BusSkewDialog. Endpoints are set on the cached
   * dialog before runCommand, and commit follows once runCommand returns.
   */
  public void applyValues(String name, String commandName) {
    BusSkewDialog dialog = (BusSkewDialog) getDialog();
    dialog.setEndpoints(name, commandName);
    runCommand();
    dialog.commit();
  }
}
