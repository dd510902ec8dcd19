/*
 * Finishes work deferred while a Tcl source ran. It tells the canvas that sourcing ended, clears
 * that flag and repaints. It then selects the floorplan's deferred selectables and reinitialises
 * route storage if those were pending.
 */
package ui.views.device;

import java.util.ArrayList;

import ui.views.fed.util.FedUtils;

class SourcingFinishedTask
  implements Runnable {

  @Override
  public void run() {
    owner.deviceCanvas.sourcingTclFinished();
    owner.sourcingDeferred = false;
    owner.deviceCanvas.repaintAll();
    // do any deferred selection work after the canvas is repainted
    if (owner.routeDeferred) {
      ArrayList selectables =
          FedUtils.getSelectables(
              owner.getFloorplan().getSelection(), null);
      if (!selectables.isEmpty()) {
        owner.getSelection().select(selectables.iterator(), owner.parentView);
      }
    }
    // Each flag is reset even when its work was skipped, so the next run starts clean.
    owner.routeDeferred = false;
    // refresh the routes if requested
    if (owner.pendingRouteRefresh) {
      owner.floorplan.getRouteApi().initRouteStorage(false);
    }
    owner.pendingRouteRefresh = false;
  }

  SourcingFinishedTask(DeviceViewBase dv){
    owner = dv;
  }

    final DeviceViewBase owner;

}
