/*
 * Shows the reports tab, runnable when the PlanAhead tab holds a non-null, non-empty reports view.
 */
package ui.views.commands2;

import ui.views.ViewContext2;
import ui.views.ViewType;

/**
 * Reports view.
 */
public class ReportsView extends TabbedViewCommand {

    public ReportsView(ViewContext2 vc) {
        super(vc, ViewType.REPORTS);
    }

    @Override
    public boolean canRun() {
        return projectTab.getPlanAheadTab().getReportsView() != null
                && !projectTab.getPlanAheadTab().getReportsView().isEmpty();
    }

    @Override
    public boolean canShow() {
        // Hidden while busy, when reports are disabled, or for missing or diskless projects.
        return !isProjectBusy() && projectTab.getProject() != null && !m_project.isReportsDisabled() &&
                !projectTab.getProject().isDiskless();
    }
}
