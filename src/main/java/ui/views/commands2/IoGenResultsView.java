package ui.views.commands2;

import ui.views.ViewContext;
import ui.views.ViewType;

/**
 * IO Results.
 */
public class IoGenResultsView extends ViewCommand {
    public IoGenResultsView(ViewContext vc) {
        super(vc, ViewType.IO_GEN_RESULTS);
    }

    /**
     * Returns true if this PlanAhead command can be properly run.
     *
     * @return true if this PlanAhead command can be properly run.
     */
    @Override
    public boolean canRun() {
        // Needs an IO results view with results; null is checked before isEmpty.
        return floorplanTab.getIoGenResultsView() != null && !floorplanTab.getIoGenResultsView().isEmpty();
    }

    /**
     * Whether command should be shown.
     */
    @Override
    public boolean canShow() {
        // Hidden unless IO results exist.
        return canRun();
    }
}
