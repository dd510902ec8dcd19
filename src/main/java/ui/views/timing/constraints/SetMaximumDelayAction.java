/*
 * Ties the set_max_delay constraint to its SdcCommand id, a handler name and a SetMaxDelayDialog
 * built on the inherited floorplanTab, and adds a public way to open that dialog.
 */
package ui.views.timing.constraints;

import ui.data.timing.sdc.SdcCommand;
import ui.dlg.common.BaseDialog;
import ui.dlg.timing.constraint.SetMaxDelayDialog;
import ui.views.ViewContext;

/**
 * Handler for the set_max_delay constraint. Extends XdcInputHandler so callers can preset
 * the endpoints through applyValues and commit without further input.
 */
public class SetMaximumDelayAction extends XdcInputHandler {

  public SetMaximumDelayAction(ViewContext observer) {
    super(observer);
  }

  @Override
  public int getCommandId() {
    return SdcCommand.SET_MAX_DELAY.getId();
  }

  @Override
  public String getHandlerName() {
    return "XdcSetMaximumDelay";
  }

  @Override
  protected BaseDialog createDialog() {
    return new SetMaxDelayDialog(floorplanTab);
  }

  /**
   * Opens the set_max_delay dialog, as running the command does.
   */
  public void showMaximumDelayDialog() {
    // This is a public wrapper around run, so code holding this handler can open the dialog
    // directly.
    run();
  }
}
