/*
 * Runs the dialog's command in the background. When the new-tab preference is off, it also
 * reselects the report that was selected before the run. The constructor settles the results name
 * and captures that report, and runTask executes the command panel's command against the
 * floorplan's design. endTask reselects the report by tab name unless the task failed.
 */
package ui.dlg.clocknetworks;

import ui.CommandsProcessor;
import ui.data.common.TaskStatus;
import ui.frmwork.Preferences;
import ui.frmwork.ActionCommand;
import ui.sdc.SdcCommands;
import ui.utils.Strings;
import ui.views.messages.BackgroundTask;
import ui.utils.swing.report.ReportContainer;
import ui.views.tablepopup.ClockUtilizationResultsView;

class ReportTask extends BackgroundTask {
    /**
     * The report selected in the results view when the task was created; it stays null unless
     * sendToShell is still true at the end of the constructor.
     */
    private ReportContainer pendingResult;

    final ClockUtilizationDialog dialog;

    ReportTask(ClockUtilizationDialog dialog) {
        super();
        this.dialog = dialog;

        // True when the open-in-new-tab preference is off; the preference defaults to true.
        boolean sendToShell = !Preferences.getInstance().getPreference(dialog.preferenceKey(), true);
        String resultsName = dialog.resultsNameField.getText();
        // With the preference on, a clashing name gets a numeric suffix built from the original
        // name: if res and res(1) are taken, res(2) is used. With the preference off, the name is
        // kept and sendToShell is cleared, so no report is captured.
        if (isNameTaken(resultsName)) {
            if (!sendToShell) {
                String originalResultsName = resultsName;
                int i = 1;
                while (isNameTaken(resultsName)) {
                    resultsName = originalResultsName + "(" + i + ")";
                    i++;
                }
            }

            if (!dialog.resultsNameField.getText().equals(resultsName)) {
                dialog.resultsNameField.setText(resultsName);
            }

            if (sendToShell) {
                sendToShell = false;
            }
        }

        if (sendToShell) {
            ClockUtilizationResultsView host = dialog.parentView.getClockUtilizationResultsView();
            pendingResult = host != null ? host.getSelectedReport() : null;
        }

    }

    private boolean isNameTaken(String resultsName) {
        return dialog.resultsManager.contains(resultsName);
    }

    @Override
    public String getTaskTitle() {
        return dialog.getTitle();
    }

    @Override
    public String getTaskInitialMessage() {
        return ActionCommand.REPORT_CLOCK_UTILIZATION.getCaption() + "...";
    }

    @Override
    public boolean canCancelTask() {
        return false;
    }

    @Override
    public void runTask() {
        TaskStatus taskStatus = CommandsProcessor.getTaskStatus();
        int rc = 0;

        String resultName = dialog.resultsNameField.getText();
        if (Strings.isValid(resultName)) {
            SdcCommands.setCurrDesignFromFloorplan(dialog.parentView.getFloorplan());
            rc = SdcCommands.executeCommand(dialog.commandPanel.getCommand());
        }

        // A blank or invalid results name skips the command, so rc stays 0 and the task reports
        // DONE.
        taskStatus.setState(rc != 0 ? TaskStatus.FAILED : TaskStatus.DONE);
    }

    @Override
    public void endTask(int statusId) {
        if (statusId != TaskStatus.FAILED) {
            if (pendingResult != null) {
                ClockUtilizationResultsView host = dialog.parentView.getClockUtilizationResultsView();
                // Looks the report up again by its tab name and selects it only if it still
                // exists.
                ReportContainer result = host.getReportByName(pendingResult.getTabName());
                if (result != null) {
                    host.selectReport(result);
                }
            }
        }
        // Cleared whatever the outcome.
        pendingResult = null;

    }


    @Override
    public boolean isIndeterminate() {
        return true;
    }

    @Override
    public boolean showProgressBarImmediately() {
        return false;
    }
}
