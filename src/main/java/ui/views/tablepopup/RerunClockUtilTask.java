/*
 * Background task that reruns a clock utilization report command against the design of the
 * controller's floorplan and marks the shared task status failed or done. The constructor already
 * asks the parent results view to refresh for the new tab before the task runs. The task cannot be
 * cancelled and shows an indeterminate progress bar.
 */
package ui.views.tablepopup;

import ui.CommandsProcessor;
import ui.data.common.TaskStatus;
import ui.sdc.SdcCommands;
import ui.utils.Strings;
import ui.views.messages.BackgroundTask;

class RerunClockUtilTask extends BackgroundTask {
    private String reportName;
    final ReportResultsTab controller;

    RerunClockUtilTask(ReportResultsTab controller, ReportResultsTab newParent, String reportName) {
        this.controller = controller;
        this.reportName = reportName;
        ((ClockUtilizationResultsView)controller.parentTab).refreshResult(newParent);
    }

    @Override
    public boolean canCancelTask() {
        return false;
    }

    @Override
    public void endTask(int status) {
    }

    @Override
    public String getTaskInitialMessage() {
        return "Rerunning report clock utilization...";
    }

    @Override
    public String getTaskTitle() {
        return "Rerun Report Clock Utilization";
    }

    @Override
    public boolean isIndeterminate() {
        return true;
    }

    @Override
    public void runTask() {
        TaskStatus taskStatus = CommandsProcessor.getTaskStatus();
        int result = 0;
        // A report name that fails Strings.isValid skips the command and leaves the result at 0,
        // so the task is marked done.
        if (Strings.isValid(this.reportName)) {
            ReportResultsTab tab = controller;
            // The current design is taken from the floorplan before the command runs, so the
            // command works on that design.
            SdcCommands.setCurrDesignFromFloorplan(tab.getView().getFloorplan());
            result = SdcCommands.executeCommand(this.reportName);
        }

        taskStatus.setState(result != 0 ? TaskStatus.FAILED : TaskStatus.DONE);
    }

    @Override
    public boolean showProgressBarImmediately() {
        return false;
    }
}
