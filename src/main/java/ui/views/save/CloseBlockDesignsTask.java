/*
 * Background task that closes every block design of the project behind the runner's planner tab,
 * with its progress shown at once through the display the tab-bound base task provides.
 */
package ui.views.save;

import ui.cmd.DesignCommands2;
import ui.views.messages.BackgroundTask;

class CloseBlockDesignsTask extends BackgroundTask
{
        final PlannerTaskRunner runner;

        CloseBlockDesignsTask(PlannerTaskRunner runner, PlanAheadTab tab)
        {
            super(tab);

            this.runner = runner;
        }

        @Override
        public String getTaskTitle()
        {
            return "Close Block Designs";
        }

        @Override
        public String getTaskInitialMessage()
        {
            return "Closing block design";
        }

        @Override
        public void runTask()
        {
            // The inherited run step is called first, so the base task's own work happens before
            // any design is closed.
            super.runTask();

            DesignCommands2.closeAllDesigns(runner.planner.planAheadTab.getProject());
        }

        @Override
        public boolean showProgressBarImmediately()
        {
            return true;
        }
}
