/*
 * Background task that performs one IP copy with the name, destination path and source IP chosen
 * in CopyIPDialog. It cannot be cancelled, reports indeterminate progress and does not show its
 * progress bar at once.
 */
package ui.views.ipactions;

import ui.cmd.DesignCommands;
import ui.data.coregen.CoreGenModule;
import ui.frmwork.ActionCommand;
import ui.project.Project;
import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;

class CopyIPTask extends BackgroundTask
{
    private final String newName;
    private final String destinationPath;
    private final CoreGenModule sourceIP;
    private ViewContext2 projectView;


    CopyIPTask(ViewContext2 projectView,String newName,String path,CoreGenModule sourceIP)
    {
        super(projectView);
        this.projectView = projectView;
        this.newName = newName;
        this.destinationPath = path;
        this.sourceIP = sourceIP;
    }

    @Override
    public String getUserPreference()
    {
        return "SHOW_CW_MSG_DIALOG_GENERATE";
    }


    @Override
    public String getTaskTitle()
    {
        return ActionCommand.COPY_IP.getShortName(true);
    }

    @Override
    public String getTaskInitialMessage()
    {
        return ActionCommand.COPY_IP.getCaption() + "...";
    }


    @Override
    public boolean canCancelTask()
    {
        return false;
    }

    @Override
    public void runTask()
    {
        // Attaches the message listener before running the command, so it is in place for the
        // whole copy.
        addMsgListener(true);
        Project project = projectView.getProject();
        // The copy goes into the design manager's active group as read when the task runs, not a
        // group fixed when the dialog closed.
        DesignCommands.copyIP(project,project.getDesignMgr().getActiveGroup(),newName ,destinationPath,sourceIP);
    }

    @Override
    public boolean isIndeterminate()
    {
        return true;
    }

    @Override
    public boolean showProgressBarImmediately()
    {
        return false;
    }

}
