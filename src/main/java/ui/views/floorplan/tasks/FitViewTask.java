/*
 * Runs port placement for a SignalMover view as a task that cannot be cancelled and shows an
 * indeterminate progress bar at once. runTask places the view's ports on the device. endTask then
 * unions the ports' signal bounds, clears the view state, refits the view if needed and turns off
 * interaction.
 */
package ui.views.floorplan.tasks;

import java.awt.Rectangle;
import java.util.Iterator;

import ui.cmd.PlaceCommands;
import ui.data.PAFloorplan;
import ui.data.signal.Signal;
import ui.data.device.Tile;
import ui.frmwork.Task;

class FitViewTask implements Task {
    final SignalMover view;
    final Tile device;

    FitViewTask(SignalMover view, Tile device) {
        this.view = view;
        this.device = device;
    }

    @Override
    public String getTaskTitle() {
        return SignalMover.placePortsLabel;
    }

    @Override
    public String getTaskInitialMessage() {
        return SignalMover.placingPortsLabel;
    }

    @Override
    public boolean canCancelTask() {
        return false;
    }

    @Override
    public void runTask() {
        // Now place all the ports
        PlaceCommands.placeHdppLocTerminals(((PAFloorplan)view.floorplan).getDesign(), view.ports, device);
    }


    @Override
    public void endTask(int terminateType) {
        // Now compute the bounds of the nodes
        Rectangle bounds = null;
        // Ports with no bounds from the route index are skipped. If none have bounds, bounds stays
        // null and the view is not refitted.
        if (view.ports != null) {
            for (Iterator it = view.ports.iterator(); it.hasNext();) {
                Signal p = (Signal) it.next();
                Rectangle bb = view.getRouteIndex().getSignalBounds(p, false);
                if (bb != null) {
                    // The first box is copied, so the union never holds a Rectangle returned by
                    // the route index.
                    if (bounds == null)
                        bounds = new Rectangle(bb);
                    else
                        bounds = bounds.union(bb);
                }
            }
        }
        view.clearState();
        // The view is refitted only when the union is not already fully inside the viewable area,
        // using the slop rectangle built from it with 20.
        if (bounds != null && !view.floorplanView.getViewableArea().contains(bounds))
            view.floorplanView.getViewController().fitViewableArea(view.floorplanView.getSlopRect(bounds, 20), true);
        view.floorplanView.setInteractive(false);
    }

    @Override
    public boolean isIndeterminate() {
        return true;
    }

    @Override
    public boolean showProgressBarImmediately() {
        return true;
    }
}
