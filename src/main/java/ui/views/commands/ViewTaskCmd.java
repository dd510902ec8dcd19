/*
 * Command that brings up the view for one DesignTask in a PlanAheadTab. canShow and canRun decide,
 * per task, whether the command is visible and enabled, based on the project kind, run state and
 * tool mode. run either switches to an open view or opens the design first, asking about unsaved
 * changes when leaving the project manager. runCommandForTab leads to the same run.
 */
package ui.views.commands;

import ui.frmwork.Command;
import ui.project.Project;
import ui.utils.HSystem;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.save.DesignTask;
import ui.views.save.PlanAheadTab;
import ui.views.save.TaskCloser;
import ui.views.save.UnsavedChangesGuard;
import ui.views.save.ViewControllerBase;

public class ViewTaskCmd extends TabCommand
{
    /** The view task this command opens. */
    protected DesignTask viewTask;
    protected PlanAheadTab m_planAheadTab;

    public ViewTaskCmd(PlanAheadTab planAheadTab, DesignTask task)
    {
        super(planAheadTab);
        m_planAheadTab = planAheadTab;
        viewTask = task;
    }

    @Override
    protected boolean canRun()
    {
        ViewControllerBase viewController = m_planAheadTab.getViewController(viewTask);
        // A view that already has an active project tab can always be returned to, whatever the
        // project state.
        if (viewController != null && viewController.getActiveProjectTab() != null) { return true; }

        Project project = m_planAheadTab.getProject();
        boolean hasProject = m_planAheadTab.hasProject();

        switch (viewTask) {
        case RESULTS_ANALYSIS:
            // Each task has its own enabling rule; for example, netlist planning needs either a
            // gate-level design or an RTL design whose current experiment run is done.
            return hasProject && project.getImplRun() != null && project.getImplRun().isDone();
        case NETLIST_PLANNING:
            return hasProject && ((project.isRtlDesign() && project.getCurrentExperimentRun() != null && project.getCurrentExperimentRun().isDone()) || project.isGateDesign());
        case RTL_PLANNING:
            return hasProject && project.isRtlDesign();
        case PROGRAM_DEBUG:
            return HSystem.isLabtoolsMode();
        case IP_INTEGRATOR:
            return hasProject && project.getDesignMgr().getBlockDesignFiles().size() > 0;
        default:
            return hasProject;
        }
    }

    @Override
    public boolean canShow()
    {
        Project project = m_mainWindow.getProject();
        // normalMode needs a project that is neither diskless nor IP-only, outside standalone lab
        // tools mode.
        boolean normalMode = project != null && !project.isDiskless() && !project.isIpOnlyProject() &&
                             !HSystem.isLabtoolsStandaloneMode();

        switch (viewTask) {
        case RESULTS_ANALYSIS:
        case NETLIST_PLANNING:
            return m_planAheadTab.hasProject() && !m_planAheadTab.getProject().isPinPlanning() && normalMode &&
                    !HSystem.isLabtoolsStandaloneMode();
        case RTL_PLANNING:
            return m_planAheadTab.hasProject() && m_planAheadTab.getProject().isRtlDesign() && normalMode &&
                    !HSystem.isLabtoolsStandaloneMode();
        case PROGRAM_DEBUG:
            return m_project == null || !m_project.isPinPlanning();
        case IP_INTEGRATOR:
            // In this mode IP integrator is hidden while a block design window is already the
            // active tab.
            if (HSystem.isVivadoLiteMode())
            {
                return !(m_planAheadTab.getActiveProjectTab() instanceof BlockDesignWindow);
            }
            return !HSystem.isLabtoolsStandaloneMode();
        case IO_EMPTY_PLANNING:
            return m_planAheadTab.hasProject() && m_planAheadTab.getProject().isPinPlanning() &&
                    !HSystem.isLabtoolsStandaloneMode();
        case SIMULATION:
            return m_project != null && !m_project.isPinPlanning() && !HSystem.isLabtoolsStandaloneMode();
        default:
            return super.canShow();
        }

    }

    @Override
    public void runCommandForTab(Command command, DesignTask task)
    {
        // Both arguments are ignored; the command runs only if it is currently enabled.
        if (canRunCommand()) { runCommand(); }
    }

    /** When the ViewTaskCmd is run it either switches the PlanAheadTab to the view task or, if the view
     * does not currently exist, it opens a view that matches the view task */
    @Override
    protected void run()
    {
        ViewControllerBase viewController = m_planAheadTab.getViewController(viewTask);
        DesignTask currentTask = m_planAheadTab.getCurrentTask();
        // Program and debug views are opened only in lab tools mode.
        if (viewTask.equals(DesignTask.PROGRAM_DEBUG) && !HSystem.isLabtoolsMode()) { return; }

        // The design must be opened first when the current view is not program/debug, simulation
        // or IP integrator, the target is not the project manager, and the target's controller has
        // no tabs.
        if (currentTask != DesignTask.PROGRAM_DEBUG && currentTask != DesignTask.SIMULATION &&
                currentTask != DesignTask.IP_INTEGRATOR && viewTask != DesignTask.PROJECT_MANAGER &&
                (viewController.getTabs() == null || viewController.getTabs().size() == 0))
        {
            if (currentTask != DesignTask.PROJECT_MANAGER)
            {
                TaskCloser closer = new TaskCloser(m_planAheadTab);
                closer.openDesign(viewTask);
            }
            else
            {
                // From the project manager the user is asked about unsaved changes first;
                // ViewTaskRunnable performs the switch when the guard proceeds.
                UnsavedChangesGuard proceeder = new UnsavedChangesGuard(m_planAheadTab);
                proceeder.confirmThenRun("opening '" + viewTask.getDesignName() + "' ",
                        new ViewTaskRunnable(this));
            }
            return;
        }
        m_planAheadTab.switchToTask(viewTask);
    }

    /**
     * Spaces and slashes are stripped from the caption, so a caption such as "A B/C" gives
     * "ViewTaskABC".
     */
    @Override
    public String getHandlerName() { return "ViewTask" + viewTask.getCaption().replace(" ", "").replace("/", ""); }

}
