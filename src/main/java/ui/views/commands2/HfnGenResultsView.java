package ui.views.commands2;

import ui.views.ViewContext;
import ui.views.ViewType;

/**
 * HFN Results.
 */
public class HfnGenResultsView extends ViewCommand {
    public HfnGenResultsView(ViewContext vc) {
        super(vc, ViewType.HFN_GEN_RESULTS);
    }

    /**
     * Returns true if this PlanAhead command can be properly run.
     *
     * @return true if this PlanAhead command can be properly run.
     */
    @Override
    public boolean canRun() {
        // Needs an HFN results view with results; null is checked before isEmpty.
        return floorplanTab.getHfnGenResultsView() != null && !floorplanTab.getHfnGenResultsView().isEmpty();
    }

    /**
     * Whether command should be shown.
     */
    @Override
    public boolean canShow() {
        // Hidden unless HFN results exist.
        return canRun();
    }
}
