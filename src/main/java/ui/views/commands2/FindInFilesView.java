package ui.views.commands2;

import ui.views.ViewContext2;
import ui.views.ViewType;

/**
 * Find-in-files view.
 */

public class FindInFilesView extends TabbedViewCommand {
    public FindInFilesView(ViewContext2 vc) {
        super(vc, ViewType.FIND_IN_FILES);
    }

    /**
     * Returns true if this PlanAhead command can be properly run.
     *
     * @return true if this PlanAhead command can be properly run.
     */
    @Override
    public boolean canRun() {
        // Enabled only when the find-in-files view exists and holds results.
        return projectTab.getPlanAheadTab().getFindInFilesView() != null &&
                !projectTab.getPlanAheadTab().getFindInFilesView().isEmpty();
    }

    /**
     * Whether command should be shown.
     */
    @Override
    public boolean canShow() {
        // Hidden until a search has produced results.
        return canRun();
    }
}
