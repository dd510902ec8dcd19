/*
 * Background task that passes one scan file path to the hardware command layer to read, and cannot
 * be cancelled.
 */
package ui.views.sio.actions;

import ui.cmd.HwCommands;
import ui.frmwork.ActionCommand;
import ui.views.messages.BackgroundTask;

class ReadSioScanTask extends BackgroundTask
{
	private String filePath;

	public ReadSioScanTask(String filePath)
	{
		this.filePath = filePath;
	}

	@Override
    public String getTaskTitle()
	{
		return ActionCommand.READ_SIO_SCAN.getShortName(true);
	}

	@Override
    public String getTaskInitialMessage()
	{
		return "Reading scan data...";
	}

	@Override
    public boolean canCancelTask()
	{
		return false;
	}

	@Override
    public void runTask()
	{
		// WriteSioScanCommand starts this task only after the file chooser returns a non-null
		// path.
		HwCommands.readScan(filePath);
	}

}
