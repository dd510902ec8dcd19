/*
 * Runs an auto-route of a gap in one net as a background task that cannot be cancelled. runTask
 * asks the graph view's route API to route the gap, passing the net index, the keep-existing flag,
 * the layer name and the controller's solders, and stores the returned pair. endTask reads that
 * pair, so it relies on runTask having run. If the pair holds an error message, endTask shows it.
 * Otherwise endTask selects the routed objects, resets the controller's route state and refreshes
 * the view.
 */
package ui.views.assignrouting.dialog;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.utils.Strings;
import ui.utils.collection.couples.Pair;
import ui.utils.swing.MessageDialogs;
import ui.views.neighborroute.NeighborRouteController;
import ui.views.fed.util.FedUtils;
import ui.views.messages.BackgroundTask;

public class AutoRouteTask extends BackgroundTask {
  private final NeighborRouteController controller;
  private final int netIndex;
  private final boolean keepExisting;
  private final String layerName;
  private Pair routeResult;

  public AutoRouteTask(NeighborRouteController controller, int netIndex,
      boolean keepExisting, String layerName) {
    this.controller = controller;
    this.netIndex = netIndex;
    this.keepExisting = keepExisting;
    this.layerName = layerName;
  }

  public String getTaskTitle() {
    return "Auto-Route Net Gap";
  }

  public String getTaskInitialMessage() {
    return "Auto-Routing net gap...";
  }

  public boolean canCancelTask() {
    return false;
  }

  public void runTask() {
    // The pair is kept in routeResult because the result is produced here but read later, in
    // endTask.
    this.routeResult = this.controller.graphView.routeApi.autorouteGap(this.netIndex,
        this.keepExisting, this.layerName, this.controller.getSolders());
  }

  public void endTask(int status) {
    // first element holds an error message, second the routed objects
    if (Strings.isValid((String) this.routeResult.getObj1()))
      MessageDialogs.showTypedMessage(this.controller.graphView.getTopLevelFrame(),
          (String) this.routeResult.getObj1(), "Auto-Route Error", JOptionPane.ERROR_MESSAGE);
    else {
      // On success, the routed objects from the pair's second element replace the controller's
      // selection.
      this.controller.setSelectedList((ArrayList) this.routeResult.getObj2(),
          true, false);
      // selectedIndex is set to -1 before clearRoutes, and only after that are the view repainted
      // and refreshed.
      this.controller.selectedIndex = -1;
      this.controller.clearRoutes();
      this.controller.graphView.repaintAll();
      FedUtils.refreshView(this.controller.graphView.getViewContext(), true);
    }
  }
}
