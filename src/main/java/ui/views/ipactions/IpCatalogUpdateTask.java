/*
 * A cancellable long task with an indeterminate progress bar that asks the design commands to
 * update the IP catalog for the chosen repositories. When it ends, it makes sure the workspace has
 * an IP catalog state, gives the end status to an optional listener and shows the collected
 * messages. runTask adds the message listener, and endTask removes it before showing those
 * messages.
 */
package ui.views.ipactions;

import ui.cmd.DesignCommands;
import ui.data.common.collections.StringVector;
import ui.data.design.DesignTask;
import ui.frmwork.ActionCommand;
import ui.frmwork.TaskEndedListener;
import ui.views.ViewContext2;

public class IpCatalogUpdateTask extends DesignTask {
    private StringVector selectedIps;
    private ViewContext2 projectTab;
    /**
     * Set from the dialog's reload-all choice when the task is created by
     * UpdateIPRepositoryCommand.
     */
    private boolean forceUpdate;
    private TaskEndedListener taskListener;

    public IpCatalogUpdateTask(ViewContext2 projectTab, StringVector selectedIps, boolean forceUpdate,
	    TaskEndedListener taskListener) {
	this.selectedIps = selectedIps;
	this.forceUpdate = forceUpdate;
	this.projectTab = projectTab;
	this.taskListener = taskListener;
    }

    @Override
    public boolean canCancelTask() {
	return true;
    }

    @Override
    public void endTask(int status) {
	removeMsgListener();
	// If no catalog state exists after the update, one is created before the listener runs.
	if (projectTab.getProjectWorkspace().getIpCatalogState() == null) {
	    projectTab.getProjectWorkspace().initIpCatalogState();
	}
	// refresh result.
	if (taskListener!= null) {
	    taskListener.taskEnded(status);
	}
	showMessages(projectTab.getPlanAheadTab());
    }

    @Override
    public String getTaskInitialMessage() {
	return "Updating IP catalog...";
    }

    @Override
    public String getTaskTitle() {
	return ActionCommand.UPDATE_IP_REPOSITORY.getShortName(true);
    }

    @Override
    public boolean isIndeterminate() {
	return true;
    }

    @Override
    public void runTask() {
	// The message listener is added before the update starts, so the messages it collects can be
	// shown by showMessages in endTask.
	addMsgListener(true);
	projectTab.getProject().getSelection().addListener(this);
	DesignCommands.updateIPCatalog(projectTab.getProject(), selectedIps, forceUpdate);

    }

    @Override
    public boolean showProgressBarImmediately() {
	return true;
    }

}
