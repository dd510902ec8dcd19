/*
 * Background task that closes the project's designs of one display type, fixed at construction,
 * with its progress shown at once.
 */
package ui.views.save;

import ui.cmd.DesignCommands;
import ui.project.ProjectDisplayType;
import ui.views.messages.BackgroundTask;

class CloseDesignTask extends BackgroundTask
{
    final PlannerTaskRunner runner;
	final ProjectDisplayType designType;

    CloseDesignTask(PlannerTaskRunner runner, PlanAheadTab tab, ProjectDisplayType dt)
    {
        super(tab);

        this.runner = runner;
        designType = dt;
    }

    @Override
    public String getTaskTitle()
    {
        return "Close";
    }

    @Override
    public String getTaskInitialMessage()
    {
        return "Closing design";
    }

    @Override
    public void runTask()
    {
        super.runTask();

        // The project is read through the runner's planner tab when the task runs, not when it is
        // built, so it is the tab's project at that moment.
        DesignCommands.closeDesignType(runner.planner.planAheadTab.getProject(), designType);
    }

    @Override
    public boolean showProgressBarImmediately()
    {
        return true;
    }
}
