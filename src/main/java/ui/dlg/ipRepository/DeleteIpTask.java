/*
 * Background task that deletes one IP or a list of IPs from a repository of the current project.
 * The private constructors bind it to a ReportLeafNode and that node's repository entry; the
 * public one uses an explicit path and no list. An attached list is cleared before deleting and
 * reloaded afterwards.
 */
package ui.dlg.ipRepository;

import java.util.List;

import ui.cmd.DesignCommands;
import ui.data.coregen.IPRepository;
import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;

public class DeleteIpTask extends BackgroundTask
{
	private final String ipName;
	private final List ipNames;
	private final ReportLeafNode ipList;
	private final IPRepository repoEntry;
	private String repoPath;
	private ViewContext2 project;

	private DeleteIpTask(ViewContext2 context, ReportLeafNode listPanel, String name)
	{
		super(context);
		ipName = name;
		ipNames = null;
		this.project = context;
		ipList = listPanel;
		repoEntry = listPanel.repoEntry;
	}

	private DeleteIpTask(ViewContext2 context, ReportLeafNode panelRef, List nameList)
	{
		super(context);
		ipNames = nameList;
		this.project = context;
		ipName = null;
		ipList = panelRef;
		repoEntry = panelRef.repoEntry;
	}

	public DeleteIpTask(ViewContext2 context, String name, String path)
	{
		super(context);
		ipName = name;
		this.project = context;
		ipNames = null;
		ipList = null;
		repoEntry = null;
		repoPath = path;
	}

	public String getTaskTitle()
	{
		return "Delete IP";
	}

	public String getTaskInitialMessage()
	{
		// Example: with ipName null and ipNames [a, b] the message reads "Deleting IP (a)...";
		// with neither set it falls back to "selected IP".
		return "Deleting IP (" + (ipName != null ? ipName : (ipNames != null && !ipNames.isEmpty() ? (String) ipNames.get(0) : "selected IP")) + ")...";
	}

	public boolean canCancelTask()
	{
		return false;
	}

	public void runTask()
	{
		if (ipList != null)
		{
			ipList.clear();
		}

		super.runTask();
		// The repository entry wins over the stored path, so list-backed tasks never read
		// repoPath, which they leave null; a single name then takes priority over a list.
		String path = repoEntry != null ? repoEntry.getRepositoryPath() : repoPath;

		if (ipName != null)
		{
			DesignCommands.deleteIPFromRepo(project.getProject(), ipName, path);
		}
		else if (ipNames != null)
		{
			DesignCommands.deleteIPFromRepo(project.getProject(), ipNames, path);
		}
	}

	public void endTask(int result)
	{
		super.endTask(result);
		if (ipList != null)
		{
			ipList.setRepository(repoEntry);
			ipList.reloadIps();
		}
	}
}
