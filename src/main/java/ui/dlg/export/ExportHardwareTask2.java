/*
 * Adapts a hardware export to the Task interface for a progress dialog. runTask exports the
 * dialog's project with the given location and with the bitstream checkbox state read at run time.
 * It shows an indeterminate progress display that cannot be cancelled.
 */
package ui.dlg.export;

import ui.cmd.DesignCommands;
import ui.frmwork.Task;

class ExportHardwareTask2 implements Task
{
	final String location;
	final ExportHardwareDialog3 dialog;
	
	ExportHardwareTask2(ExportHardwareDialog3 owner, String location)
	{
		this.dialog = owner;
		this.location = location;
	}

	@Override
	public String getTaskTitle()
	{
		return ExportHardwareDialog3.TITLE;
	}

	@Override
	public String getTaskInitialMessage()
	{
		return "Exporting hardware data files...";
	}

	@Override
	public boolean canCancelTask()
	{
		return false;
	}

	@Override
	public void runTask()
	{
		// location is either "default" or the directory chosen in the dialog, as set by onOK.
		DesignCommands.exportHardware(dialog.mainWindowContext.getProject(), dialog.includeBitstreamBox.isSelected(), location, false);
	}

	@Override
	public void endTask(int result)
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
