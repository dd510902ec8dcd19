package ui.views.commands2;

import ui.views.ViewContext;
import ui.views.ViewType;

/**
 * Power estimation Results.
 */
public class PowerEstimationView extends ViewCommand {
    public PowerEstimationView(ViewContext vc) {
        super(vc, ViewType.POWER_ESTIMATION);
    }

    /**
     * Returns true if this PlanAhead command can be properly run.
     *
     * @return true if this PlanAhead command can be properly run.
     */
    @Override
    public boolean canRun() {
        // Needs a power estimation view with results; null is checked before isEmpty.
        return floorplanTab.getPowerEstimationView() != null && !floorplanTab.getPowerEstimationView().isEmpty();
    }

    /**
     * Whether command should be shown.
     */
    @Override
    public boolean canShow() {
        // Hidden until power estimation results exist.
        return canRun();
    }
}
