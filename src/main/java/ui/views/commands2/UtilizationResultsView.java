package ui.views.commands2;

import ui.views.ViewContext;
import ui.views.ViewType;

/**
 * Utilization Results Report command.
 */
public class UtilizationResultsView extends ViewCommand {
    public UtilizationResultsView(ViewContext vc) {
        super(vc, ViewType.UTILIZATION_RESULTS);
    }

    /**
     * Returns true if this PlanAhead command can be properly run.
     *
     * @return true if this PlanAhead command can be properly run.
     */
    @Override
    public boolean canRun() {
        // Enabled only when the utilization results view exists and is non-empty; null is checked
        // first.
        return floorplanTab.getUtilizationResultsView() != null
                && !floorplanTab.getUtilizationResultsView().isEmpty();
    }

    /**
     * Whether command should be shown.
     */
    @Override
    public boolean canShow() {
        // Hidden whenever it cannot run, so there is no entry for empty utilization results.
        return canRun();
    }
}
