package ui.views.commands2;

import ui.views.ViewContext2;
import ui.views.ViewType;

/**
 * Clock regions view.
 */

public class ClockRegionsView extends ViewCommand {
    public ClockRegionsView(ViewContext2 vc) {
        super(vc, ViewType.CLOCK_REGIONS);
    }

    /**
     * Returns true if this PlanAhead command can be properly run.
     *
     * @return true if this PlanAhead command can be properly run.
     */
    @Override
    public boolean canRun() {
        // Runnable for any loaded, non-empty design.
        return !projectTab.getDesign().isEmpty();
    }

    /**
     * Whether command should be shown.
     */
    @Override
    public boolean canShow() {
        // Shown under the same condition as canRun, so an empty design hides the command.
        return !projectTab.getDesign().isEmpty();
    }
}
