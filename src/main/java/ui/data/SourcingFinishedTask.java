/*
 * A Runnable that calls refresh on the floorplan given at construction each time it runs, and
 * keeps no other state.
 */
package ui.data;

/**
 * Refreshes the floorplan once Tcl sourcing has ended, for the Tcl events that arrived while the
 * file was being sourced.
 */
class SourcingFinishedTask implements Runnable {
    final Floorplan floorplan;

    SourcingFinishedTask(Floorplan floorplan) {
        this.floorplan = floorplan;
    }

    @Override
    public void run() {
        floorplan.refresh();
    }
}
