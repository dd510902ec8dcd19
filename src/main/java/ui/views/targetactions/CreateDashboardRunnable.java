/*
 * Creates one dashboard from a group name and its item names, refreshes its waveforms, and records
 * the first dashboard created in a shared one-slot array; CreateDashboardsTask runs one instance
 * per group on the Swing thread.
 */
package ui.views.targetactions;

import java.util.Collection;

import ui.utils.collection.couples.Pair;
import ui.views.hwdashboard.HardwareDashboard;
import ui.views.project.DashboardManager;

class CreateDashboardRunnable implements Runnable {

    final CreateDashboardsTask owner;

    final Pair pair;

    final HardwareDashboard[] createdDashboard;

    CreateDashboardRunnable(CreateDashboardsTask owner, Pair pair,
            HardwareDashboard[] createdDashboard) {
        this.owner = owner;
        this.pair = pair;
        this.createdDashboard = createdDashboard;
    }

    @Override
    public void run() {
        HardwareDashboard dashboard = owner.parent.viewContext.getDashboardManager()
                .createDashboard((String) pair.getFirst(), (Collection<String>) pair.getSecond());
        // Only the first dashboard of a run is kept, so later groups never replace it.
        if (createdDashboard[0] == null) {
            createdDashboard[0] = dashboard;
        }
        dashboard.refreshWaveforms();
    }
}
