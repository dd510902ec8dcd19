/*
 * Background task that adds one named IP to a given repository path of the panel's project and
 * reloads the panel's IP list when it ends; it cannot be cancelled.
 */
package ui.dlg.ipRepository;

import ui.cmd.DesignCommands;
import ui.views.messages.BackgroundTask;

class AddIpTask extends BackgroundTask
{
	private final String ipName;
	private final String repoPath;
	final IpRepositoryPanel panel;

	AddIpTask(IpRepositoryPanel panelRef, String path, String name)
	{
		super(panelRef.dialog.getActiveProjectTab());
		panel = panelRef;
		ipName = name;
		repoPath = path;
	}

	public String getTaskTitle()
	{
		return "Add IP";
	}

	public String getTaskInitialMessage()
	{
		return "Adding IP (" + ipName + ")...";
	}

	public boolean canCancelTask()
	{
		return false;
	}

	public void runTask()
	{
		super.runTask();
		DesignCommands.addIPtoRepo(panel.m_project, ipName, repoPath);
	}

	public void endTask(int result)
	{
		super.endTask(result);
		// Reloading here lets the list show the IP just added.
		panel.ipList.reloadIps();
	}
}
