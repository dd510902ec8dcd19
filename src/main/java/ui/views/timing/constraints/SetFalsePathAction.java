/*
 * Ties the set_false_path constraint to its SdcCommand id, a handler name and a SetFalsePathDialog
 * built on the inherited floorplanTab; the presetting of endpoints comes from the XdcInputHandler
 * base.
 */
package ui.views.timing.constraints;

import ui.data.timing.sdc.SdcCommand;
import ui.dlg.common.BaseDialog;
import ui.dlg.timing.constraint.SetFalsePathDialog;
import ui.views.ViewContext;

/**
 * Handler for the set_false_path constraint. Extends XdcInputHandler so callers can preset
 * the endpoints through applyValues and commit without further input.
 */
public class SetFalsePathAction extends XdcInputHandler {

  public SetFalsePathAction(ViewContext observer) {
    super(observer);
  }

  @Override
  public int getCommandId() {
    return SdcCommand.SET_FALSE_PATH.getId();
  }

  @Override
  public String getHandlerName() {
    return "XdcSetFalsePath";
  }

  @Override
  protected BaseDialog createDialog() {
    // Each call builds a new dialog.
    return new SetFalsePathDialog(floorplanTab);
  }
}
