package ui.views.commands2;

import ui.views.ViewContext;
import ui.views.ViewType;

/**
 * Power Opt Results.
 */
public class PowerOptResultsView extends ViewCommand {
    public PowerOptResultsView(ViewContext vc) {
        super(vc, ViewType.POWER_OPT_RESULTS);
    }

    /**
     * Returns true if this PlanAhead command can be properly run.
     *
     * @return true if this PlanAhead command can be properly run.
     */
    @Override
    public boolean canRun() {
        // Needs a power optimization results view with results; null is checked before isEmpty.
        return floorplanTab.getPowerOptResultsView() != null && !floorplanTab.getPowerOptResultsView().isEmpty();
    }

    /**
     * Whether command should be shown.
     */
    @Override
    public boolean canShow() {
        // Hidden until power optimization results exist.
        return canRun();
    }
}
