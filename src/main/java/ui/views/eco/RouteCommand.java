/*
 * Opens the route-design dialog, parented to the docked ECO navigator view and given the
 * application context, under the handler name Route; canRun returns true.
 */
package ui.views.eco;

import ui.dlg.netprobes.RouteDesignDialog;
import ui.views.BaseView;
import ui.views.ViewContext;
import ui.views.ViewType;
import ui.views.commands.FloorplanBaseCommand;

public class RouteCommand extends FloorplanBaseCommand {
  public RouteCommand(ViewContext app) {
    super(app);
  }

  @Override
  protected boolean canRun() {
    return true;
  }

  @Override
  public String getHandlerName() {
    return "Route";
  }

  @Override
  protected void run() {
    BaseView view = app.getDockedView(ViewType.ECO_NAVIGATOR);
    RouteDesignDialog dlg = new RouteDesignDialog(view, app);
    dlg.showDialog();
  }
}
