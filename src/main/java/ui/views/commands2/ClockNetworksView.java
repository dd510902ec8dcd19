/*
 * Shows the clock networks view, offered only while the floorplan tab holds a non-empty clock
 * networks result.
 */
package ui.views.commands2;

import ui.views.ViewContext;
import ui.views.ViewType;

public class ClockNetworksView extends ViewCommand {
    public ClockNetworksView(ViewContext vc) {
        super(vc, ViewType.CLOCK_NETWORKS);
    }

    /**
     * Enable if a "Clock Networks" result table exists.
     */

    @Override
    public boolean canRun() {
        // The null check comes first so isEmpty is never called on a missing view.
        return floorplanTab.getClockNetworksView() != null && !floorplanTab.getClockNetworksView().isEmpty();
    }

    @Override
    public boolean canShow() {
        return canRun();
    }
}
