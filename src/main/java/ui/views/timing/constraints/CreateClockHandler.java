/*
 * Opens the dialog for a create_clock constraint, either as the dialog cached by XdcHandler or as
 * a fresh instance with a clock source filled in beforehand.
 */
package ui.views.timing.constraints;

import ui.data.Selectable;
import ui.data.timing.sdc.SdcCommand;
import ui.dlg.common.BaseDialog;
import ui.dlg.timing.constraint.CreateClockDialog;
import ui.views.ViewContext;

public class CreateClockHandler extends XdcHandler {

  /**
   * Creates a new instance.
   */
  public CreateClockHandler(ViewContext viewContext) {
    super(viewContext);
  }
  
  @Override
  public int getCommandId() {
    return SdcCommand.CREATE_CLOCK.getId();
  }
  
  @Override
  public String getHandlerName() {
    return "XdcCreateClock";
  }

  @Override
  protected BaseDialog createDialog() {
    return new CreateClockDialog(floorplanTab);
  }

  /**
   * Uses createDialog rather than getDialog, so this instance is not the cached one and the preset
   * clock source applies to it alone.
   */
  public void openDialog(String objectName, Selectable clockSource) {
    CreateClockDialog dialog = (CreateClockDialog) createDialog();
    dialog.setClockSource(objectName, clockSource);
    dialog.showDialog();
  }

}
