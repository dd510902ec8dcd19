/*
 * Adds existing IP to the project. The command is offered only while the project is unlocked, and
 * running it opens the add-existing-IP dialog once the project passes the read-only check.
 */
package ui.views.ipactions;

import ui.dlg.ip.AddExistingIpDialog;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class AddExistingIpCommand extends ViewCommand {

  public AddExistingIpCommand(ViewContext2 context) {
    super(context);
  }

  @Override
  protected boolean canRun() {
    // Whether the command may run is decided entirely by canShowCommand from the base class.
    return canShowCommand();
  }

  @Override
  public boolean canShow() {
    // The command is shown only when the project is not locked.
    return !isProjectLocked();
  }

  @Override
  protected void run() {
    // The dialog opens only when checkReadOnlyProject returns true; on false the command does
    // nothing.
    if (wp.checkReadOnlyProject()) {
      AddExistingIpDialog dialog = new AddExistingIpDialog(wp);
      dialog.showDialog();
    }
  }

  @SuppressWarnings("nls")
  @Override
  public String getHandlerName() {
    return "AddExistingIPHandler";
  }

}
