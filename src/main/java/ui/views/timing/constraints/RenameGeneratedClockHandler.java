package ui.views.timing.constraints;

import ui.data.timing.sdc.SdcCommand;
import ui.dlg.common.BaseDialog;
import ui.dlg.timing.constraint.RenameAutoDerivedClockDialog;
import ui.views.ViewContext;

/**
 *
 * Creates the action to open the dialog for renaming a generated clock constraint.
 */
public class RenameGeneratedClockHandler extends XdcHandler {

  /**
   * Creates a new instance.
   */
  public RenameGeneratedClockHandler(ViewContext viewContext) {
      super(viewContext);
  }
  
  @Override
  public int getCommandId() {
    return SdcCommand.RENAME_AUTO_DERIVED_CLOCK.getId();
  }
  
  @Override
  public String getHandlerName() {
    return "XdcCreateGeneratedClockRename";
  }

  @Override
  protected BaseDialog createDialog() {
    return new RenameAutoDerivedClockDialog(floorplanTab);
  }
  
}
