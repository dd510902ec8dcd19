/*
 * Shows the persistent methodology results view, runnable and visible only when the project tab's
 * methodology results view is non-empty.
 */
package ui.views.commands2;

import ui.views.ViewContext2;
import ui.views.ViewType;

/**
 * Methodology Results.
 */
public class MethodologyResultsView extends ViewCommand {
    public MethodologyResultsView(ViewContext2 vc) {
        super(vc, ViewType.METHODLOGY_RESULTS);
    }

    @Override
    public boolean canRun() {
        return !projectTab.getMethodologyResultsView().isEmpty();
    }

    @Override
    public boolean canShow() {
        return canRun();
    }

    @Override
    protected boolean isPersistentView() {
        return true;
    }
}
