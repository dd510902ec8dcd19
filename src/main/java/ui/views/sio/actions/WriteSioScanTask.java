/*
 * Non-cancellable background task that writes one scan's data to the given file name through
 * HwCommands.writeScan. Its title comes from the WRITE_SIO_SCAN command.
 */
package ui.views.sio.actions;

import ui.cmd.HwCommands;
import ui.data.labtools.siolink.HwSioScan;
import ui.frmwork.ActionCommand;
import ui.views.messages.BackgroundTask;

class WriteSioScanTask extends BackgroundTask
{
	private HwSioScan scan;
	/**
	 * Taken from WriteSioScanDialog after the dialog was confirmed.
	 */
	private String fileName;
	
	public WriteSioScanTask(HwSioScan scan, String fileName)
	{
		this.fileName = fileName;
		this.scan = scan;
	}

	@Override
	public String getTaskTitle()
	{
		return ActionCommand.WRITE_SIO_SCAN.getShortName(true);
	}

	@Override
	public String getTaskInitialMessage()
	{
		return "Writing scan data...";
	}

	@Override
	public boolean canCancelTask()
	{
		return false;
	}

	@Override
	public void runTask()
	{
		HwCommands.writeScan(scan, fileName);
	}
}
