/*
 * Opens the physical optimization options dialog, parented to the docked ECO navigator view; the
 * dialog holds this command so its task can reach the application context.
 */
package ui.views.eco;

import ui.views.BaseView;
import ui.views.ViewContext;
import ui.views.ViewType;
import ui.views.commands.FloorplanBaseCommand;

public class EcoPhysOptDesign extends FloorplanBaseCommand {
  public EcoPhysOptDesign(ViewContext app) {
    super(app);
  }

  @Override
  protected boolean canRun() {
    return true;
  }

  @Override
  public String getHandlerName() {
    return "ECOPhysOptDesign";
  }

  @Override
  protected void run() {
    BaseView parent = app.getDockedView(ViewType.ECO_NAVIGATOR);
    EcoPhysOptDialog dlg = new EcoPhysOptDialog(this, parent, "Optimize Physical Design");
    dlg.showDialog();
  }
}
