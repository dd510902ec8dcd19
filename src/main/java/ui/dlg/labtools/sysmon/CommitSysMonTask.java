/*
 * Runs a System Monitor commit in the background for a SysMonPropertiesPanel. runTask sends the
 * panel's selected LabConfig to HwCommands.commitSysMon. endTask clears the panel's committing
 * flag so the panel sees that the commit has ended.
 */
package ui.dlg.labtools.sysmon;

import ui.CommandsProcessor;
import ui.cmd.HwCommands;
import ui.data.common.TaskStatus;
import ui.views.messages.BackgroundTask;

class CommitSysMonTask extends BackgroundTask {
    final SysMonPropertiesPanel owner;
    
    private static final String commitTitle = "Committing System Monitor properties...";
    
    CommitSysMonTask(SysMonPropertiesPanel panel) {
        super();
        owner = panel;
    }
    
        @Override
        public String getTaskTitle() {
            return commitTitle;
        }

        @Override
        public String getTaskInitialMessage() {
           return "Commit System Monitor Properties";
        }

        @Override
        public boolean canCancelTask() {
            // The commit cannot be cancelled once it starts.
            return false;
        }

        @Override
        public void runTask() {
            // Marks the shared task status as indeterminate before the base class runs its own
            // start handling.
            CommandsProcessor.getTaskStatus().setDeterminate(false);
            super.runTask();
            TaskStatus taskStatus = new TaskStatus("Committing System Monitor properties...");
            taskStatus.setDeterminate(false);
            HwCommands.commitSysMon(owner.selectedSensor);
        }

        @Override
        public boolean isIndeterminate() {
            return false;
        }

        @Override
        public void endTask(int n) {
            // Runs the base end handling first, then resets the flag that onPanelApply set before
            // it started this task.
            super.endTask(n);
            owner.committing = false;
        }

}
