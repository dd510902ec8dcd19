/*
 * Background task that adds one IP, given by name and path, to the project's repository through
 * DesignCommands. When the task ends it refreshes the page's IP list so the new entry appears. The
 * task cannot be cancelled.
 */
package ui.dlg.settings;

import ui.cmd.DesignCommands;
import ui.views.messages.BackgroundTask;

class AddIpTask extends BackgroundTask
{
    private final String ipName;
    private final String ipPath;
    final IpRepositoryPage dialog;
	AddIpTask(IpRepositoryPage dialog, String ipPath, String ipName) {
        // The task is attached to the owner's active tab.
        super(dialog.owner.getActiveTab());
        this.dialog = dialog;
        this.ipName = ipName;
        this.ipPath = ipPath;
    }

	@Override
	public String getTaskTitle() {
    	return "Add IP";
	}
	
	@Override
    public String getTaskInitialMessage() {
    	return "Adding IP (" + this.ipName + ")...";
    }
	
	@Override
	  public boolean canCancelTask() {
		  return false;
	  }
	@Override
    public void   runTask() {
        super.runTask();
        DesignCommands.addIPtoRepo(dialog.m_project, this.ipName, this.ipPath);
	}
	
	@Override
	public void   endTask(int status) {
		super.endTask(status);
        dialog.ipInRepoList.controller.refreshIpList();
	}
}
