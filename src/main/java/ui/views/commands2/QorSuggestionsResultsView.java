package ui.views.commands2;

import ui.views.ViewContext;
import ui.views.ViewType;

/**
 * QoR Suggestions Results.
 */
public class QorSuggestionsResultsView extends ViewCommand {
    public QorSuggestionsResultsView(ViewContext vc) {
        super(vc, ViewType.QOR_SUGGESTIONS_RESULTS);
    }

    /**
     * Returns true if this PlanAhead command can be properly run.
     *
     * @return true if this PlanAhead command can be properly run.
     */
    @Override
    public boolean canRun() {
        // Enabled only when the QoR suggestions results view exists and is non-empty; the null
        // check guards the isEmpty call.
        return floorplanTab.getQorSuggestionsResultsView() != null
                && !floorplanTab.getQorSuggestionsResultsView().isEmpty();
    }

    /**
     * Whether command should be shown.
     */
    @Override
    public boolean canShow() {
        // Shown exactly when runnable, so the entry stays hidden until suggestions exist.
        return canRun();
    }
}
