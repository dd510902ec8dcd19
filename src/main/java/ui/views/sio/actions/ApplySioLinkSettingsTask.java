/*
 * Non-cancellable background task that passes one scan to HwCommands.applyLinkSettings. Its title
 * comes from the APPLY_SIO_LINK_SETTINGS command.
 */
package ui.views.sio.actions;

import ui.cmd.HwCommands;
import ui.data.common.TaskStatus;
import ui.data.labtools.siolink.HwSioScan;
import ui.frmwork.ActionCommand;
import ui.views.messages.BackgroundTask;

class ApplySioLinkSettingsTask extends BackgroundTask
{
	static final String taskMessage = "Applying link settings...";

	/**
	 * The scan found in the selection when the action ran; it is passed on as given.
	 */
	private HwSioScan scan;
	
	public ApplySioLinkSettingsTask(HwSioScan scan)
	{
		this.scan = scan;
	}

	@Override
	public String getTaskTitle()
	{
		return ActionCommand.APPLY_SIO_LINK_SETTINGS.getShortName(true);
	}

	@Override
	public String getTaskInitialMessage()
	{
		return taskMessage;
	}

	@Override
	public boolean canCancelTask()
	{
	return false;
	}

	@Override
	public void runTask()
	{
		TaskStatus status = new TaskStatus(taskMessage);
		status.setDeterminate(false);
		HwCommands.applyLinkSettings(scan);
	}

	@Override
	public boolean isIndeterminate()
	{
		return false;
	}
}
