package ui.views.commands2;

import ui.views.ViewContext;
import ui.views.ViewType;

/**
 * Design Analysis Results Command.
 */
public class DesignAnalysisResultsView extends ViewCommand {
    public DesignAnalysisResultsView(ViewContext vc) {
        super(vc, ViewType.DESIGN_ANALYSIS_RESULTS);
    }

    /**
     * Returns true if this PlanAhead command can be properly run.
     * 
     * @return true if this PlanAhead command can be properly run.
     */
    @Override
    public boolean canRun() {
        // Enabled only when the design analysis results view exists and is non-empty; a missing
        // view and an empty one are treated alike.
        return floorplanTab.getDesignAnalysisResultsView() != null
                && !floorplanTab.getDesignAnalysisResultsView().isEmpty();
    }

    /**
     * Whether command should be shown.
     */
    @Override
    public boolean canShow() {
        // Hidden whenever it could not run, so an empty results view never shows up as a menu
        // entry.
        return canRun();
    }
}
