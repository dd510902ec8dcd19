/*
 * Supplies XdcHandler with the group_path command id, a handler name and a GroupPathDialog;
 * XdcHandler decides visibility and enablement and when that dialog is created and shown.
 */
package ui.views.timing.constraints;

import ui.data.timing.sdc.SdcCommand;
import ui.dlg.common.BaseDialog;
import ui.dlg.timing.constraint.GroupPathDialog;
import ui.views.ViewContext;

public class GroupPathHandler extends XdcHandler {

  public GroupPathHandler(ViewContext viewContextXdcRtl) {
    super(viewContextXdcRtl);
  }

  @Override
  public int getCommandId() {
    return SdcCommand.GROUP_PATH.getId();
  }

  @Override
  public String getHandlerName() {
    return "XdcGroupPath";
  }

  @Override
  protected BaseDialog createDialog() {
    return new GroupPathDialog(floorplanTab);
  }
}
