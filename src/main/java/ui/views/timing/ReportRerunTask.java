/*
 * Reruns a report tab's command as a non-cancellable background task with an indeterminate
 * progress display. The constructor copies and adjusts the command and marks the tab stale through
 * the view. runTask then executes the copy against the viewer's floorplan and writes DONE or
 * FAILED into the shared task status. endTask calls the failure hook only for FAILED.
 */
package ui.views.timing;

import ui.CommandsProcessor;
import ui.data.common.TaskStatus;
import ui.frmwork.validation.NameValidator;
import ui.sdc.SdcCommands;
import ui.utils.Strings;
import ui.views.messages.BackgroundTask;

/**
 * BackgroundTask for presenting progress bar during timing report reruns
 */
class ReportRerunTask extends BackgroundTask {

    private String reportCommand;   // copy of the command to call
    
    final TimingResultsView timingView;

    ReportRerunTask(TimingResultsView view, TimingReportTab tab){
        this.timingView = view;
        // copy the command at creation
        String origcommand = tab.getCommand();
        if(tab.getTimingReport().isProtobuf()){
            if(origcommand.contains("-rpx ")){
                // For protobuf reports the -rpx option and its argument are cut, up to the next "
                // -" or to the end of the command. Example: "report_timing -rpx a.rpx -max 5"
                // becomes "report_timing  -max 5", with two spaces.
                int rpxi = origcommand.indexOf("-rpx ");
                int oi = origcommand.indexOf(" -", rpxi + 1);
                String strippedCommand = origcommand.substring(0, rpxi) + ((oi != -1) ? origcommand.substring(oi, origcommand.length()) : "");
                origcommand = strippedCommand;
            }
            if(!origcommand.contains("-name ")){
                // add the -name option when it is missing
                origcommand += (" -name " + NameValidator.brace(tab.getReportName()));
            }
        }
        this.reportCommand = origcommand;
        // Marking happens at construction, so the tab shows as stale before the task starts
        // running.
        view.markRerunning(tab);
    }

    @Override
    public boolean canCancelTask() {
        return false;
    }
    
    @Override
    public void endTask(int taskStatus) {
        if (taskStatus == TaskStatus.FAILED) {
            onTaskFailed();
        }
    }

    @Override
    public String getTaskInitialMessage() {
        return "Rerunning timing report...";
    }

    @Override
    public String getTaskTitle() {
        return "Rerun Timing Report";
    }
    
    @Override
    public boolean isIndeterminate() {
        return true;
    }

    @Override
    public void runTask() {
        TaskStatus ts = CommandsProcessor.getTaskStatus();
        int retVal = 0;
        if(Strings.isValid(reportCommand)){
            // set the current design from the viewer's floorplan
            SdcCommands.setCurrDesignFromFloorplan(timingView.getViewer().getFloorplan());
            retVal = SdcCommands.executeCommand(reportCommand);
        }
        // A nonzero return means FAILED; an invalid command leaves retVal at 0 and is recorded as
        // DONE without running.
        ts.setState(((retVal != 0) ? TaskStatus.FAILED : TaskStatus.DONE));
    }

    @Override
    public boolean showProgressBarImmediately() {
        return false;
    }
    
    /**
     * @summary Cleanup to perform when a task failed.
     */
    public void onTaskFailed() {
    }    
}
