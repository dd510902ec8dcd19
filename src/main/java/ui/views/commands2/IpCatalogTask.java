/*
 * Refreshes the project's IP catalog through CoreGenService in runTask, then in endTask opens it
 * in the main workspace when IP settings are enabled and the task was not canceled.
 */
package ui.views.commands2;

import ui.CommandsProcessor;
import ui.data.common.TaskStatus;
import ui.data.coregen.CoreGenService;
import ui.frmwork.ActionCommand;
import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;

/**
 * Background task that opens the IP catalog.
 */
public class IpCatalogTask extends BackgroundTask {
    /**
     * Source of the project and main workspace for both task phases.
     */
    private ViewContext2 workspace;

    public IpCatalogTask(ViewContext2 workspace) {
        this.workspace = workspace;
    }

    @Override
    public void endTask(int streamTaskStatus) {
        if (workspace.getProject().getIpSettings().isEnabled()) {
            // Any status other than CANCELED, including a failure, still opens the catalog.
            if (streamTaskStatus != TaskStatus.CANCELED) {
                workspace.getMainWorkspace().openIpCatalog();
            }
        }
    }

    @Override
    public String getTaskInitialMessage() {
        return "Opening IP catalog...";
    }

    @Override
    public String getTaskTitle() {
        return ActionCommand.CORE_GEN.getShortName(true);
    }

    @Override
    public void runTask() {
        CoreGenService.updateCatalogForProject(workspace.getProject(), CommandsProcessor.getTaskStatus(), false);
    }
}
