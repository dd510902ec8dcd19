/*
 * Reruns a named report in the background by running a floorplan file through the SDC commands,
 * after making the floorplan view's design the current one. Return code 0 sets the shared task
 * status to DONE and any other code sets it to FAILED. On failure endTask calls the onRerunFailed
 * hook.
 */
package ui.views.save;

import ui.CommandsProcessor;
import ui.data.common.TaskStatus;
import ui.sdc.SdcCommands;
import ui.utils.Strings;
import ui.views.ViewContext;
import ui.views.messages.BackgroundTask;

public class ReportRerunTask extends BackgroundTask {
    private String reportName;
    private String floorplanFile;
    private ViewContext floorplanView;
    
    public ReportRerunTask(String reportName, String floorplanFile, ViewContext floorplanView) {
        super();
        this.reportName = reportName;
        this.floorplanFile = floorplanFile;
        this.floorplanView = floorplanView;
    }

    /* (non-Javadoc)
     * @see ui.frmwork.Task#canCancelTask()
     */
    public boolean canCancelTask() {
        return false;
    }

    /* (non-Javadoc)
     * @see ui.frmwork.Task#endTask(int)
     */
    public void endTask(int taskStatus) {
        if (taskStatus == TaskStatus.FAILED) {
            onRerunFailed();
        }
    }

    /* (non-Javadoc)
     * @see ui.frmwork.Task#getTaskInitialMessage()
     */
    public String getTaskInitialMessage() {
        return "Rerunning report '" + reportName + "'...";
    }

    /* (non-Javadoc)
     * @see ui.frmwork.Task#getTaskTitle()
     */
    public String getTaskTitle() {
        return "Rerun Report";
    }

    /* (non-Javadoc)
     * @see ui.frmwork.Task#runTask()
     */
    public void runTask() {
        TaskStatus status = CommandsProcessor.getTaskStatus();
        int rcode = 0;
        // An invalid file name leaves rcode at 0, so the task is marked DONE without running
        // anything.
        if (Strings.isValid(floorplanFile)) {
            SdcCommands.setCurrDesignFromFloorplan(floorplanView.getFloorplan());
            rcode = SdcCommands.executeCommand(floorplanFile);
        } 
        // For example, a return code of 2 marks the task FAILED, and endTask then calls
        // onRerunFailed.
        status.setState(rcode == 0 ? TaskStatus.DONE : TaskStatus.FAILED);
    }
    
    /**
     * This is an empty hook that subclasses can override to react to a failed rerun.
     */
    public void onRerunFailed() {
        
    }
}
