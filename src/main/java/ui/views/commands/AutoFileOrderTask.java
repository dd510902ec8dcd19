/*
 * Non-cancellable task that hands the design manager's pending sources to DesignCommands.addSource
 * with its flag set to true. It shows an indeterminate progress bar that is not displayed at once,
 * and endTask does nothing.
 */
package ui.views.commands;

import ui.cmd.DesignCommands;
import ui.data.design.DesignGroup;
import ui.frmwork.ActionCommand;
import ui.frmwork.Task;

class AutoFileOrderTask implements Task
{
	final AddIncludeFilesCmd owner;

	AutoFileOrderTask(AddIncludeFilesCmd owner)
	{
		this.owner = owner;
	}

	@Override
	public String getTaskTitle()
	{
		return ActionCommand.AUTO_FILE_ORDER.getShortName(true);
	}

	@Override
	public String getTaskInitialMessage()
	{
		return "Analyzing files. Please wait...";
	}

	@Override
	public boolean canCancelTask()
	{
		return false;
	}

	@Override
	public void runTask()
	{
		// Pending sources are read from the owner's project when the task runs; a null result
		// skips the add call entirely.
		DesignGroup newFiles = owner.m_project.getDesignMgr().getPendingSources();
		if(newFiles != null)
		{
			DesignCommands.addSource(owner.m_project, newFiles, true);
		}
	}

	@Override
	public void endTask(int status)
	{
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
