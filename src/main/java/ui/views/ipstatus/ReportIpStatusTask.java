/*
 * Background task that re-runs report_ip_status for the results name of the owner tab's report and
 * shows an error when the command fails. runTask stores the Tcl return code in a field, and
 * endTask reads that field rather than its own parameter.
 */
package ui.views.ipstatus;

import ui.CommandsProcessor;
import ui.cmd.ProjectCommands;
import ui.data.common.TaskStatus;
import ui.frmwork.ActionCommand;
import ui.utils.Strings;
import ui.views.messages.BackgroundTask;

/**
 * Re-runs the report_ip_status Tcl command as a task
 */
class ReportIpStatusTask extends BackgroundTask {

    /**
     * Stays 0 when no command runs, so an invalid results name never triggers an error.
     */
    private int returnCode = 0;

    final IpStatusSectionPanel panel;

    ReportIpStatusTask(IpStatusSectionPanel panel) { super(); this.panel = panel;}

    @Override
    public String getTaskTitle() {
        return ActionCommand.REPORT_IP_STATUS.getShortName(true);
    }

    @Override
    public String getTaskInitialMessage() {
        return ActionCommand.REPORT_IP_STATUS.getCaption() + "...";
    }

    @Override
    public boolean canCancelTask() {
        return false;
    }

    @Override
    public void runTask() {
        // Fetched before super.runTask and set to DONE at the end, whether or not a command ran.
        TaskStatus status = CommandsProcessor.getTaskStatus();
        super.runTask();
        String name = panel.ownerTab.getReport().getResultsName();
        if (Strings.isValid(name)) {
            StringBuilder sb = panel.buildReportCommand(name);
            //set the current project for the CommandProcessor singleton before executing the command.
            ProjectCommands.setCurrentProject(panel.getPlanAheadTab().getProject());
            returnCode = CommandsProcessor.sharedInstance().execTclCommand(sb.toString());
        }
        status.setState(TaskStatus.DONE);
    }

    @Override
    public void endTask(int returnCode) {
        super.endTask(returnCode);
        if ((this.returnCode != 0) && (panel.ownerTab != null))
            panel.ownerTab.showReportError();
    }
}
