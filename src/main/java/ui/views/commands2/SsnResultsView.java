/*
 * Shows the SSN results view, visible and runnable only while the floorplan tab holds a non-null,
 * non-empty SSN results view.
 */
package ui.views.commands2;

import ui.views.ViewContext2;
import ui.views.ViewType;

/**
 * SSN Results Report view.
 */
public class SsnResultsView extends ViewCommand {

    public SsnResultsView(ViewContext2 vc) {
        super(vc, ViewType.SSN_RESULTS);
    }

    @Override
    public boolean canRun() {
        return floorplanTab.getSsnResultsView() != null && !floorplanTab.getSsnResultsView().isEmpty();
    }

    @Override
    public boolean canShow() {
        return canRun();
    }
}
