/*
 * Opens the set_clock_groups dialog through XdcHandler and lets callers preload its groups before
 * running the command.
 */
package ui.views.timing.constraints;

import ui.data.timing.sdc.SdcCommand;
import ui.dlg.common.BaseDialog;
import ui.dlg.timing.constraint.ClockGroupsDialog2;
import ui.views.ViewContext;

public class SetClockGroupsHandler extends XdcHandler {

  public SetClockGroupsHandler(ViewContext viewContext) {
    super(viewContext);
  }

  @Override
  public int getCommandId() {
    return SdcCommand.SET_CLOCK_GROUPS.getId();
  }

  @Override
  public String getHandlerName() {
    return "XdcSetClockGroups";
  }

  @Override
  protected BaseDialog createDialog() {
    return new ClockGroupsDialog2(floorplanTab);
  }

  /**
   * Groups are set on the cached dialog, then runCommand is called; unlike applyValues in other
   * handlers, no commit follows here.
   */
  public void setClockGroups(String[] values) {
    ClockGroupsDialog2 dialog = (ClockGroupsDialog2) getDialog();
    dialog.setGroups(values);
    this.runCommand();
  }

}
