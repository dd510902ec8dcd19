/*
 * Background task that reruns design analysis by executing the floorplan name as a command, after
 * making the view's floorplan the current design. A zero command result marks the task DONE and
 * any other result marks it FAILED. The task cannot be cancelled, shows indeterminate progress and
 * does not show its progress bar at once. On failure endTask calls onTaskFailed, which does
 * nothing here.
 */
package ui.views.designanalysis;

import ui.CommandsProcessor;
import ui.data.common.TaskStatus;
import ui.sdc.SdcCommands;
import ui.utils.Strings;
import ui.views.messages.BackgroundTask;

class RerunDesignAnalysisTask extends BackgroundTask {
    final DesignAnalysisView analysisPanel;
    private String floorplanName;

    RerunDesignAnalysisTask(DesignAnalysisView analysisPanel, DesignAnalysisView tabbedPane, String name) {
        super();
        this.analysisPanel = analysisPanel;
        // The constructor casts the view's parentTab to DesignAnalysisResultsView, so it fails for
        // any other parent type.
        floorplanName = name;

        //pass the current view to the parent results tab
        ((DesignAnalysisResultsView) analysisPanel.parentTab).setPreviousView(tabbedPane);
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

    public void onTaskFailed() {

    }

    @Override
    public String getTaskInitialMessage() {
        return "Rerunning report design analysis...";
    }

    @Override
    public String getTaskTitle() {
        return "Rerun Report Design Analysis";
    }

    @Override
    public boolean isIndeterminate() {
        return true;
    }

    @Override
    public void runTask() {
        TaskStatus status = CommandsProcessor.getTaskStatus();

        int commandStatus = 0;
        // When the name is not valid no command runs and commandStatus stays 0, so the task still
        // ends as DONE.
        if (Strings.isValid(floorplanName)) {
            SdcCommands.setCurrDesignFromFloorplan(analysisPanel.getViewContext().getFloorplan());
            commandStatus = SdcCommands.executeCommand(floorplanName);
        }
        status.setState((commandStatus == 0) ? TaskStatus.DONE : TaskStatus.FAILED);
    }

    @Override
    public boolean showProgressBarImmediately() {
        return false;
    }
}
