/*
 * Runs a stored Tcl report command as a background task that cannot be cancelled and shows an
 * indeterminate progress bar. runTask points the SDC commands at the view's floorplan design, runs
 * the command and records DONE or FAILED in the shared task status. On FAILED, endTask calls an
 * empty failure hook.
 */
package ui.views.clocknet;

import ui.CommandsProcessor;
import ui.data.common.TaskStatus;
import ui.sdc.SdcCommands;
import ui.utils.Strings;
import ui.views.messages.BackgroundTask;

/**
 * Background task to rerun the report. Cannot be canceled.
 */
class RerunReportTask extends BackgroundTask {
    
    private String tclCommand;
    final ClockNetworksView view;
    
    public boolean canCancelTask() { return false; }

    RerunReportTask(ClockNetworksView view, String command) {
        super();
        this.view = view;
        this.tclCommand = command;
    }

    /**
     * Called when the rerun fails. We don't have anything to do here.
     */
    public void onTaskFailed() {}

    public void endTask(int status) {
        if (status == TaskStatus.FAILED) {
            this.onTaskFailed();
        }
    }

    public String getTaskInitialMessage() {
        String message = "Rerunning clock networks report...";
        return message;
    }

    public String getTaskTitle() {
        String title = "Rerun Clock Networks Report";
        return title;
    }

    /**
     * Indeterminate progress bar.
     */
    public boolean isIndeterminate() { return true; }

    public void runTask() {
        TaskStatus taskStatus = CommandsProcessor.getTaskStatus();
        // When Strings.isValid rejects the command, nothing runs and this 0 makes the task end as
        // DONE.
        int status = 0;

        if (Strings.isValid(this.tclCommand)) {
            // The current design is set first so the command runs against this view's floorplan.
            SdcCommands.setCurrDesignFromFloorplan(this.view.getAppContext().getFloorplan());

            status = SdcCommands.executeCommand(this.tclCommand);
        }

        // Any nonzero result from the command counts as failure.
        taskStatus.setState(status != 0 ? TaskStatus.FAILED : TaskStatus.DONE);
    }

    public boolean showProgressBarImmediately() { return false; }
}
