/*
 * A Runnable that computes the chip statistics for its SlrStats query through the view's
 * floorplan. It stores the result in the owner's floorplanTiles, where ChipRefresher reads it.
 */
package ui.dlg.devprops;

import ui.data.SlrStats;

class FloorplanLoader implements Runnable {
    final SlrStats query;
    final ChipPropertiesPanel owner;

    FloorplanLoader(ChipPropertiesPanel owner, SlrStats query) {
        this.owner = owner;
        this.query = query;
    }

    @Override
    public void run() {
        owner.floorplanTiles = owner.viewContext.getFloorplan().computeStats(query);
    }
}
