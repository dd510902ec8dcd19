/*
 * Shows the custom reports results view, visible and runnable only while the project tab holds a
 * non-null, non-empty generic reports view.
 */
package ui.views.commands2;

import ui.views.ViewContext2;
import ui.views.ViewType;

/**
 * Custom Reports Results.
 */
public class GenericReportsResultsView extends ViewCommand {
    public GenericReportsResultsView(ViewContext2 vc) {
        super(vc, ViewType.GENERIC_REPORTS_RESULTS);
    }

    @Override
    public boolean canRun() {
        return projectTab.getGenericReportsView() != null
                && !projectTab.getGenericReportsView().isEmpty();
    }

    @Override
    public boolean canShow() {
        return canRun();
    }
}
