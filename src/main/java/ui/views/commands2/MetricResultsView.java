package ui.views.commands2;

import ui.views.ViewContext;
import ui.views.ViewType;

/**
 * Metric Results.
 */
public class MetricResultsView extends ViewCommand {
    public MetricResultsView(ViewContext vc) {
        super(vc, ViewType.METRIC_RESULTS);
    }

    /**
     * Returns true if this PlanAhead command can be properly run.
     *
     * @return true if this PlanAhead command can be properly run.
     */
    @Override
    public boolean canRun() {
        // Calls isEmpty without a null check, so the metric results view must already exist here.
        return !floorplanTab.getMetricResultsView().isEmpty();
    }

    /**
     * Whether command should be shown.
     */
    @Override
    public boolean canShow() {
        // Shown exactly when runnable.
        return canRun();
    }
}
