package ui.views.commands2;

import ui.views.ViewContext;
import ui.views.ViewType;

/**
 * Incremental Results.
 */
public class IncrementalReuseResultsView extends ViewCommand {
    public IncrementalReuseResultsView(ViewContext vc) {
        super(vc, ViewType.INCREMENTAL_REUSE_RESULTS);
    }

    /**
     * Returns true if this PlanAhead command can be properly run.
     *
     * @return true if this PlanAhead command can be properly run.
     */
    @Override
    public boolean canRun() {
        // Enabled only when the incremental reuse results view exists and is non-empty; the null
        // check comes first so isEmpty is never called on null.
        return floorplanTab.getIncrementalReuseResultsView() != null
                && !floorplanTab.getIncrementalReuseResultsView().isEmpty();
    }

    /**
     * Whether command should be shown.
     */
    @Override
    public boolean canShow() {
        // Visibility is tied to runnability, so the command appears only when there are reuse
        // results to display.
        return canRun();
    }
}
