/*
 * Ties the set_max_time_borrow constraint to its SdcCommand id, a handler name and a
 * SetMaxTimeBorrowDialog built on the inherited floorplanTab.
 */
package ui.views.timing.constraints;

import ui.data.timing.sdc.SdcCommand;
import ui.dlg.common.BaseDialog;
import ui.dlg.timing.constraint.SetMaxTimeBorrowDialog;
import ui.views.ViewContext;

/**
 * Handler for the set_max_time_borrow constraint dialog. Visibility and enablement follow the XDC
 * flow rules in XdcHandler.
 */
public class SetMaxTimeBorrowAction extends XdcHandler {

  public SetMaxTimeBorrowAction(ViewContext observer) {
    super(observer);
  }

  @Override
  public int getCommandId() {
    return SdcCommand.SET_MAX_TIME_BORROW.getId();
  }

  @Override
  public String getHandlerName() {
    return "XdcSetMaxTimeBorrow";
  }

  @Override
  protected BaseDialog createDialog() {
    // Each call builds a new dialog, so no dialog instance is reused between calls.
    return new SetMaxTimeBorrowDialog(floorplanTab);
  }
}
