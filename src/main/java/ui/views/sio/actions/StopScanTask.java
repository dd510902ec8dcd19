/*
 * Background task that hands a list of scans to the hardware command layer's stop call under a
 * fixed title and message, and cannot be cancelled.
 */
package ui.views.sio.actions;

import ui.cmd.HwCommands;
import ui.data.common.TaskStatus;
import ui.data.labtools.siolink.ScanVector;
import ui.views.messages.BackgroundTask;

/**
 * task to stop a list of scans
 */
class StopScanTask extends BackgroundTask
{
	/**
	 * Used both as the dialog's initial message and as the status text built in runTask.
	 */
	static final String stoppingMessage = "Stopping scan...";
	/**
	 * StopSioSweepOrScanCommand fills this list with the first running scan it finds in the
	 * selection.
	 */
	private ScanVector scanList;

	public StopScanTask(ScanVector scanList)
	{
		this.scanList = scanList;
	}

	@Override
    public String getTaskTitle()
	{
		return "Stop Scan";
	}

	@Override
    public String getTaskInitialMessage()
	{
		return stoppingMessage;
	}

	@Override
    public boolean canCancelTask()
	{
		return false;
	}

	@Override
    public void runTask()
	{
		TaskStatus taskStatus = new TaskStatus(stoppingMessage);
		taskStatus.setDeterminate(false);
		HwCommands.stopScans(scanList);
	}

	@Override
    public boolean isIndeterminate() { return false; }
}
