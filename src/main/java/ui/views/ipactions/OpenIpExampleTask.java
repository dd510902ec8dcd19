/*
 * Background task that opens an IP example design, in the current project or a new one, for a
 * chosen module and design group. runTask registers a message listener, then passes the module
 * name, the example name and the new-project flag to DesignCommands.openExampleProject.
 * getUserPreference returns a fixed preference key.
 */
package ui.views.ipactions;

import ui.cmd.DesignCommands;
import ui.data.common.collections.StringVector;
import ui.data.coregen.CoreGenModule;
import ui.data.design.DesignGroup;
import ui.frmwork.ActionCommand;
import ui.views.messages.BackgroundTask;

class OpenIpExampleTask extends BackgroundTask
{
    private String exampleName;
    private boolean openInNewProject;
    private CoreGenModule exampleConfig;
    private DesignGroup designType;

    final OpenIpExampleHandler handler;

    public OpenIpExampleTask(OpenIpExampleHandler handler, DesignGroup designType, CoreGenModule exampleConfig, String exampleName, boolean openInNewProject)
    {
        super(handler.wp);
        this.handler = handler;
        this.exampleConfig = exampleConfig;
        this.designType = designType;
        this.exampleName = exampleName;
        this.openInNewProject = openInNewProject;
    }

    public String getTaskInitialMessage()
    {
        return "Opening example...";
    }

    public String getTaskTitle()
    {
        // The title is the short name of the open IP example design action.
        return ActionCommand.OPEN_IP_EXAMPLE_DESIGN.getShortName(true);
    }

    public void runTask()
    {
        addMsgListener(true);
        handler.m_project.getIpMgr();

        StringVector results = new StringVector();
        // The module name is the single entry placed in the list handed to the command.
        results.pushBack(exampleConfig.getModuleName());
        DesignCommands.openExampleProject(handler.m_project, designType, exampleName, results, openInNewProject);
    }

    public boolean showProgressBarImmediately()
    {
        return false;
    }

    public String getUserPreference()
    {
        return "SHOW_CW_MSG_DIALOG_GENERATE";
    }
}
