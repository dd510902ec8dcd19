/*
 * Computes statistics for the owner's selected netlist using its floorplan and stores them in the
 * owner's statistics field for the refresh step.
 */
package ui.dlg.netlist;

class UpdateStatisticsRunnable implements Runnable {
    UpdateStatisticsRunnable(NetlistPropertiesDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() { // compute the statistics
        owner.statistics = owner.selected.getNetlistStats(owner.getFloorplan());
    }

    final NetlistPropertiesDialog owner;
}
