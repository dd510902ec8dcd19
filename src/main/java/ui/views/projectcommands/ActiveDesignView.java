/*
 * Closes the project of a tab that holds one. run first lets the interactive-mode helper handle
 * the request and otherwise calls closeProject. closeProject builds a CloseProjectTask and passes
 * a CloseProjectConfirm to UnsavedChangesGuard, so the confirmation, waveform saving and task
 * launch follow through that guard. runCloseTask instead starts a CloseProjectTaskWithCallback in
 * a TaskDialog, which runs the given Runnable after a close that does not fail.
 */
package ui.views.projectcommands;

import ui.PABaseTab;
import ui.dlg.common.TaskDialog;
import ui.frmwork.Task;
import ui.project.Project;
import ui.utils.HSystem;
import ui.utils.sdx.SDXVivadoInteractiveUtils;
import ui.views.PlanAheadTab2;
import ui.views.commands.TabCommand;
import ui.views.project.DashboardManager;
import ui.views.save.UnsavedChangesGuard;

public class ActiveDesignView extends TabCommand {
    public ActiveDesignView(PABaseTab tab) {
        super(tab);
    }

    @Override
    public boolean canRun() {
        // Disabled and hidden when no project is open or in simulation standalone mode.
        return tab.hasProject() && !isSimulationStandaloneMode();
    }

    @Override
    public boolean canShow() {
        return canRun();
    }

    @Override
    protected void run() {
        // A true return means the helper handled the request, so the project is not closed here.
        if(SDXVivadoInteractiveUtils.processGenerateActiveDesignForInteractiveMode(null,this))
          return;
        //Otherwise fall back to the default closeProject command
        closeProject();
    }

    public void closeProject() {
        // For that tab type in lab-tools standalone mode, the workspace is cast to
        // DashboardManager and the dashboards are laid out again before closing.
        if ((tab instanceof PlanAheadTab2) && HSystem.isLabtoolsStandaloneMode()) {
            ((DashboardManager)tab.getWorkspace()).relayoutDashboards();
        }
        Project project = tab.getProject();
        // Project links are refreshed before the close task is built.
        project.refreshProjectLinks();
        Task closeTask = new CloseProjectTask(this, project);

        // With prompts suppressed on the guard, confirmAndRun gets the pending task of m_project
        // and the confirm Runnable that shows the close dialog.
        UnsavedChangesGuard m_wc = new UnsavedChangesGuard(tab.getPlanAheadTab());
        m_wc.setSuppressPrompts(true);
        Runnable confirm = new CloseProjectConfirm(this, closeTask);
        m_wc.confirmAndRun("closing ", m_project.getPendingTask(), confirm);
    }

    public void runCloseTask(Runnable confirm, String title, String message) {
        Project project = tab.getProject();
        // The title and message may be empty or null, and the task then falls back to its default
        // text.
        Task closeTask = new CloseProjectTaskWithCallback(this,
                                                          title,
                                                          message,
                                                          project,
                                                          confirm);
        new TaskDialog(tab.getTopLevelFrame(), closeTask, false).startLongTask();
    }

    /** Closes the project once the interactive design is written. */
    public void refresh() {
        closeProject();
    }

    @Override
    public String getHandlerName() {
        return "CloseProject";
    }
}
