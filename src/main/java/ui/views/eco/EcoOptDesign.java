/*
 * Opens the logical optimization options dialog, parented to the docked ECO navigator view; the
 * dialog keeps this command so its task can reach the application context.
 */
package ui.views.eco;

import ui.views.BaseView;
import ui.views.ViewContext;
import ui.views.ViewType;
import ui.views.commands.FloorplanBaseCommand;

public class EcoOptDesign extends FloorplanBaseCommand {
  public EcoOptDesign(ViewContext app) {
    super(app);
  }

  @Override
  protected boolean canRun() {
    return true;
  }

  @Override
  public String getHandlerName() {
    return "ECOOptDesign";
  }

  @Override
  protected void run() {
    BaseView parent = app.getDockedView(ViewType.ECO_NAVIGATOR);
    EcoOptDesignDialog dlg = new EcoOptDesignDialog(this, parent, "Optimize Logical Design");
    dlg.showDialog();
  }
}
