/*
 * Task used through the plain Task interface, not as a background task, that closes the hardware
 * manager; it cannot be cancelled, shows an indeterminate progress bar at once, and does nothing
 * when it ends.
 */
package ui.views.save;

import ui.cmd.HwCommands;
import ui.frmwork.Task;

class CloseHardwareManagerTask implements Task
{
        final PlannerTaskRunner runner;

        CloseHardwareManagerTask(PlannerTaskRunner runner)
        {
            this.runner = runner;
        }

        @Override
        public String getTaskTitle()
        {
            return "Close Hardware Manager";
        }

        @Override
        public String getTaskInitialMessage()
        {
            return "Closing hardware manager...";
        }

        @Override
        public boolean canCancelTask()
        {
            return false;
        }

        @Override
        public void runTask()
        {
            // Closing needs no project or design, so nothing is taken from the runner.
            HwCommands.closeHardware();
        }

        @Override
        public void endTask(int status)
        {
        }

        @Override
        public boolean isIndeterminate()
        {
            return true;
        }

        @Override
        public boolean showProgressBarImmediately()
        {
            return true;
        }
}
