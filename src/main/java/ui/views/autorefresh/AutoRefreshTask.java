/*
 * Runs the refresh command for AutoRefreshAction in the background and picks a start or stop title
 * from the action's autoRefresh flag. It targets the stored MIG, or calls the general command when
 * none is stored. Afterwards it removes the MIG's highlight.
 */
package ui.views.autorefresh;

import ui.cmd.HwCommands;
import ui.data.common.TaskStatus;
import ui.frmwork.ActionCommand;
import ui.views.messages.BackgroundTask;

class AutoRefreshTask extends BackgroundTask
{
	private static final String taskMessage = "Automatically Refresh MIG core...";

	final AutoRefreshAction action;
	
	AutoRefreshTask(AutoRefreshAction action)
	{ 
		this.action = action;
	} 
	
	@Override
	public String getTaskTitle()
	{
		if(action.autoRefresh)
			return ActionCommand.START_AUTO_REFRESH.getCaption();
		else
			return ActionCommand.STOP_AUTO_REFRESH.getCaption();
	}
	
	@Override
	public String getTaskInitialMessage()
	{
		return taskMessage;
	}
	
	@Override
	public void runTask()
	{
		TaskStatus status = new TaskStatus(taskMessage);
		status.setDeterminate(false);
		// action.link is read when the task runs, not when the task was built.
		if (action.link != null)
		{
			HwCommands.autoRefreshSpecificMig(action.autoRefresh, action.link);
		}
		else
		{
			HwCommands.autoRefreshMig(action.autoRefresh);
		}
	}

	@Override
	public void endTask(int status)
	{
		super.endTask(status);
		if (action.link != null)
		{
			action.link.setHighlighted(false);
		}
	}
}
