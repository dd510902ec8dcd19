/*
 * Supplies XdcHandler with the set_data_check command id, a handler name and a SetDataCheckDialog;
 * visibility, enablement and dialog caching are handled by XdcHandler.
 */
package ui.views.timing.constraints;

import ui.data.timing.sdc.SdcCommand;
import ui.dlg.common.BaseDialog;
import ui.dlg.timing.constraint.SetDataCheckDialog;
import ui.views.ViewContext;

public class SetDataCheckHandler extends XdcHandler {

  public SetDataCheckHandler(ViewContext viewContext) {
    super(viewContext);
  }

  @Override
  public int getCommandId() {
    return SdcCommand.SET_DATA_CHECK.getId();
  }

  @Override
  public String getHandlerName() {
    return "XdcSetDataCheck";
  }

  @Override
  protected BaseDialog createDialog() {
    return new SetDataCheckDialog(floorplanTab);
  }

}
