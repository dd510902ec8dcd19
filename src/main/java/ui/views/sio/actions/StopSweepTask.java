/*
 * Non-cancellable background task titled "Stop Sweep" that passes its SioSweepVector to
 * HwCommands.stopSweeps.
 */
package ui.views.sio.actions;

import ui.cmd.HwCommands;
import ui.data.common.TaskStatus;
import ui.data.labtools.siolink.SioSweepVector;
import ui.views.messages.BackgroundTask;

class StopSweepTask extends BackgroundTask
{
	static final String taskMessage = "Stopping sweep...";

	/**
	 * Sweeps to stop, handed over whole by the caller; the task does not inspect them.
	 */
	private SioSweepVector sweep;
	
	public StopSweepTask(SioSweepVector sweep)
	{
		this.sweep = sweep;
	}

	@Override
	public String getTaskTitle()
	{
		return "Stop Sweep";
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
		HwCommands.stopSweeps(sweep);
	}

	@Override
	public boolean isIndeterminate()
	{
		return false;
	}
}
