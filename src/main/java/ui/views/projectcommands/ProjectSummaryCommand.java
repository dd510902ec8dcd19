/*
 * Shows the project summary. It picks the dashboard summary when
 * HSystem.showDashboardProjectSummary is true and system view mode is off, and the plain summary
 * otherwise. canRun simply returns canShow. canShow hides the command while the project is busy or
 * locked, in lab-tools standalone mode, for pin-planning or scratch IO planner projects, and in a
 * scoped BD window.
 */
package ui.views.projectcommands;

import ui.utils.HSystem;
import ui.views.ViewContext2;

public class ProjectSummaryCommand extends ViewCommand {
    public ProjectSummaryCommand(ViewContext2 context) {
        super(context);
    }

    @Override
    public boolean canRun() {
        return canShow();
    }

    @Override
    public boolean canShow() {
        return !isProjectBusy()
                && !isProjectLocked()
                && !HSystem.isLabtoolsStandaloneMode()
                && !mainWindowContext.getProject().isPinPlanning()
                && !getProject().isScratchIoPlanner()
                && !mainWindowContext.getMainWindow().isScopedBDWindow();
    }

    @Override
    public void run() {
        if (HSystem.showDashboardProjectSummary() && !HSystem.isSystemViewMode()) {
            mainWindowContext.getProjectWorkspace().showDashboardSummary();
        } else {
            mainWindowContext.getProjectWorkspace().showProjectSummary();
        }
    }

    @Override
    public String getHandlerName() {
        return "ProjectSummary";
    }
    
    @Override
    public boolean requiresTcl() { return false; }
}
