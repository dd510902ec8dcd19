/*
 * Lets the user choose IP repositories in a dialog and then runs the catalog update as a long task
 * inside a task dialog. An optional listener given to the constructor is passed through to the
 * task and receives its end status.
 */
package ui.views.ipactions;

import java.util.ArrayList;

import ui.data.common.collections.StringVector;
import ui.dlg.common.TaskDialog;
import ui.dlg.ip.UpdateIPCatalogDialog;
import ui.frmwork.TaskEndedListener;
import ui.views.ViewContext2;

public class UpdateIPRepositoryCommand extends IPCommandHandler {

    /**
     * Null when the one-argument constructor is used; IpCatalogUpdateTask skips a null listener.
     */
    TaskEndedListener taskListener;

    public UpdateIPRepositoryCommand(ViewContext2 tab) {
        super(tab);
    }

    public UpdateIPRepositoryCommand(ViewContext2 tab, TaskEndedListener taskListener) {
        super(tab);
        this.taskListener = taskListener;
    }

    @Override
    public boolean canRun() {
	return m_project.isRtlDesign();
    }

    @Override
    public boolean canShow() {
        // Shown only for an RTL design whose design is empty or locked, while canRun checks the
        // RTL condition alone.
        return m_project.isRtlDesign() && (projectTab.getDesign().isEmpty() || projectTab.getDesign().isLocked());
    }

    @Override
    public void run() {
        ArrayList repositories = m_project.getIpMgr().getIPRepoPaths(false);
        UpdateIPCatalogDialog dialog = new UpdateIPCatalogDialog(projectTab, repositories);
        dialog.showDialog();
        // Cancelling the dialog ends the command without starting a task.
        if (!dialog.isOK()) {
            return;
        }
        StringVector selectedRepos = dialog.getRepositoryPaths();

        // The dialog's reload-all choice becomes the task's force flag.
        IpCatalogUpdateTask task = new IpCatalogUpdateTask(projectTab, selectedRepos, dialog.isReloadAllRepositories(),
                taskListener);
        TaskDialog dialogTask = new TaskDialog(projectTab.getTopLevelFrame(), task);
        dialogTask.startLongTask();
    }

    @Override
    public String getHandlerName() {
        return "UpdateIPRepository";
    }

}
