/*
 * Shows the design runs tab, runnable when the PlanAhead tab holds a non-null, non-empty design
 * runs view.
 */
package ui.views.commands2;

import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.ViewType;

/**
 * Design runs view.
 */
public class DesignRunsView extends TabbedViewCommand {

    public DesignRunsView(ViewContext2 vc) {
        super(vc, ViewType.DESIGN_RUNS);
    }

    @Override
    public boolean canRun() {
        return projectTab.getPlanAheadTab().getDesignRunsView() != null &&
                !projectTab.getPlanAheadTab().getDesignRunsView().isEmpty();
    }

    @Override
    public boolean canShow() {
        // Hidden while the project is busy, in system view or labtools standalone mode, and for
        // missing or diskless projects.
        return !isProjectBusy() && !HSystem.isSystemViewMode() && !HSystem.isLabtoolsStandaloneMode() &&
                projectTab.getProject() != null && !projectTab.getProject().isDiskless() &&
                !HSystem.isLabtoolsStandaloneMode();
    }
}
