/*
 * Non-cancelable task that closes the given design through DesignCommands.closeDesign when run; it
 * reports indeterminate progress and shows its progress bar at once.
 */
package ui.views.checkpoint;

import ui.cmd.DesignCommands;
import ui.frmwork.Task;
import ui.project.Design;

class CloseCheckpointTask implements Task {
    final CloseCheckpointCommand owner;
    final Design design;
    CloseCheckpointTask (CloseCheckpointCommand owner, Design design) {
        this.owner = owner;
        this.design = design;
    }
    
    public String getTaskTitle() { return "Close Checkpoint"; }
    public String getTaskInitialMessage() { return "Closing Checkpoint..."; }
    public boolean canCancelTask() { return false; }
    public void runTask() {
        DesignCommands.closeDesign(design);
    }

    /**
     * Nothing is done after the task ends, whatever the exit status.
     */
    public void endTask(int exitStatus) {}          ;
    public boolean isIndeterminate() { return true; }
    public boolean showProgressBarImmediately() { return true; }
}
