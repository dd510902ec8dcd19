/*
 * Supplies the set_multicycle_path command id, a handler name and a SetMulticyclePathDialog;
 * through XdcInputHandler it also gains applyValues, which casts that dialog to
 * AbstractClockConstraintDialog.
 */
package ui.views.timing.constraints;

import ui.data.timing.sdc.SdcCommand;
import ui.dlg.common.BaseDialog;
import ui.dlg.timing.constraint.SetMulticyclePathDialog;
import ui.views.ViewContext;

public class SetMulticyclePathHandler extends XdcInputHandler {

  public SetMulticyclePathHandler(ViewContext observer) {
    super(observer);
  }

  @Override
  public int getCommandId() {
    return SdcCommand.SET_MULTICYCLE_PATH.getId();
  }

  @Override
  public String getHandlerName() {
    return "XdcSetMulticyclePath";
  }

  @Override
  protected BaseDialog createDialog() {
    return new SetMulticyclePathDialog(floorplanTab);
  }
}
