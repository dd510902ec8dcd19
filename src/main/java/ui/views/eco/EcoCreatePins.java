/*
 * Opens the create-pin dialog over the main window whenever the command runs; canRun always allows
 * it.
 */
package ui.views.eco;

import ui.dlg.netprobes.CreatePinDialog;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;

public class EcoCreatePins extends FloorplanBaseCommand {
  public EcoCreatePins(ViewContext app) {
    super(app);
  }

  @Override
  protected boolean canRun() {
    return true;
  }

  @Override
  public String getHandlerName() {
    return "ECOCreatePins";
  }

  @Override
  protected void run() {
    CreatePinDialog dlg = new CreatePinDialog(app.getMainWindow(), app);
    dlg.showDialog();
  }
}
