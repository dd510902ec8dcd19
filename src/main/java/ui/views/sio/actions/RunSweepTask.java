/*
 * Background task that runs one sweep group through the hardware command layer under a fixed title
 * and message, and cannot be cancelled.
 */
package ui.views.sio.actions;

import ui.cmd.HwCommands;
import ui.data.common.TaskStatus;
import ui.data.labtools.siolink.Group;
import ui.views.messages.BackgroundTask;

/**
 * task that runs a sweep
 */
class RunSweepTask extends BackgroundTask
{
	/**
	 * Used both as the dialog's initial message and as the status text built in runTask.
	 */
	static final String runningMessage = "Running sweep...";
	/**
	 * Set once by the constructor and sent as is to runSweep.
	 */
	private Group sweep;

	public RunSweepTask(Group sweep)
	{
		this.sweep = sweep;
	}

	@Override
    public String getTaskTitle()
	{
		return "Run Sweep";
	}

	@Override
    public String getTaskInitialMessage()
	{
		return runningMessage;
	}

	@Override
    public boolean canCancelTask()
	{
		return false;
	}

	@Override
    public void runTask()
	{
		TaskStatus taskStatus = new TaskStatus(runningMessage);
		taskStatus.setDeterminate(false);

		HwCommands.runSweep(sweep);
	}

	@Override
    public boolean isIndeterminate() { return false; }
}
