/*
 * Opens the connect-net dialog over the main window under the handler name ECOPunchNetToTopPort,
 * enabled only while the selection holds a net.
 */
package ui.views.eco;

import java.util.List;

import ui.data.Floorplan;
import ui.data.netlist.Net;
import ui.dlg.netprobes.ConnectNetDialog2;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;

public class EcoPunchNet extends FloorplanBaseCommand {
  public EcoPunchNet(ViewContext app) {
    super(app);
  }

  @Override
  protected boolean canRun() {
    List list = app.getSelection().getSelectionList();
    // Filters the selection to Net objects; an empty selection or one with no nets disables the
    // command.
    return !Floorplan.filterByType(app.getFloorplan(), list, Net.class).isEmpty();
  }

  @Override
  public String getHandlerName() {
    return "ECOPunchNetToTopPort";
  }

  @Override
  protected void run() {
    ConnectNetDialog2 dlg = new ConnectNetDialog2(app.getMainWindow(), app);
    dlg.showDialog();
  }
}
