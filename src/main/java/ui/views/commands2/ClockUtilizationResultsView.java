package ui.views.commands2;

import ui.views.ViewContext;
import ui.views.ViewType;

/**
 * Clock Utilization Command.
 */
public class ClockUtilizationResultsView extends ViewCommand {
    public ClockUtilizationResultsView(ViewContext vc) {
        super(vc, ViewType.CLOCK_UTILIZATION_RESULTS);
    }

    /**
     * Returns true if this PlanAhead command can be properly run.
     * 
     * @return true if this PlanAhead command can be properly run.
     */
    @Override
    public boolean canRun() {
        // Enabled only once a clock utilization results view exists and holds results; a missing
        // view and an empty one both disable the command.
        return floorplanTab.getClockUtilizationResultsView() != null
                && !floorplanTab.getClockUtilizationResultsView().isEmpty();
    }

    /**
     * Whether command should be shown.
     */
    @Override
    public boolean canShow() {
        // Visibility follows runnability, so the command stays hidden until there are results to
        // show.
        return canRun();
    }
}
