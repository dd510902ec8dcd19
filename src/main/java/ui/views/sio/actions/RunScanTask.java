package ui.views.sio.actions;

import ui.cmd.HwCommands;
import ui.data.common.TaskStatus;
import ui.data.labtools.siolink.HwSioScan;
import ui.views.messages.BackgroundTask;

/**
 * task that runs a scan
 */
class RunScanTask extends BackgroundTask
{
	/**
	 * The same text serves as the dialog message and the status message.
	 */
	static final String runningMessage = "Running scan...";
	private HwSioScan scan;

	/**
	 * construct a new task to run a scan
	 * @param scan the scan, must not be null
	 */
	public RunScanTask(HwSioScan scan)
	{
		this.scan = scan;
	}

	@Override
    public String getTaskTitle()
	{
		return "Run Scan";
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
		// The status object is made locally and not passed on, so its setting does not reach the
		// dialog.
		TaskStatus taskStatus = new TaskStatus(runningMessage);
		taskStatus.setDeterminate(false);
		// Runs the scan on the task thread; this task cannot be cancelled.
		HwCommands.runScan(scan);
	}

	@Override
    public boolean isIndeterminate() { return false; }
}
