/*
 * Opens the dialog for a generated clock constraint. It does this either through the dialog cached
 * by XdcHandler, built here by createDialog, or through openDialog, which presets the clock name
 * and source on a new instance.
 */
package ui.views.timing.constraints;

import ui.data.Selectable;
import ui.data.timing.sdc.SdcCommand;
import ui.dlg.common.BaseDialog;
import ui.dlg.timing.constraint.CreateGeneratedClockDialog;
import ui.views.ViewContext;

/**
 *
 * Creates the action to open the dialog for creating a generated clock constraint.
 */
public class CreateGeneratedClockHandler extends XdcHandler {

  /**
   * Creates a new instance.
   */
  public CreateGeneratedClockHandler(ViewContext viewContext) {
    super(viewContext);
  }

  @Override
  public int getCommandId() {
    return SdcCommand.CREATE_GENERATED_CLOCK.getId();
  }
  
  @Override
  public String getHandlerName() {
    return "XdcCreateGeneratedClock";
  }

  @Override
  protected BaseDialog createDialog() {
    return new CreateGeneratedClockDialog(floorplanTab);
  }

  /**
   * Builds a fresh dialog each call instead of reusing the one from getDialog, so the name and
   * source set here never reach the cached dialog shown by run.
   */
  public void openDialog(String clkName, Selectable clockSource) {
    CreateGeneratedClockDialog dialog = (CreateGeneratedClockDialog) createDialog();
    dialog.setClockSource(clkName, clockSource);
    dialog.showDialog();
  }

}
