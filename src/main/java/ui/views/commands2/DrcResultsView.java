/*
 * Shows the DRC results view, kept persistent, offered and runnable only when the project tab's
 * DRC results view is non-empty.
 */
package ui.views.commands2;

import ui.views.ViewContext2;
import ui.views.ViewType;

/**
 * DRC Results Report view.
 */
public class DrcResultsView extends ViewCommand {

    public DrcResultsView(ViewContext2 vc) {
        super(vc, ViewType.DRC_RESULTS);
    }

    @Override
    public boolean canRun() {
        return !projectTab.getDrcResultsView().isEmpty();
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
