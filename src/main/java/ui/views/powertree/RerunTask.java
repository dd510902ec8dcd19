/*
 * Background task that reruns a power report. Its constructor removes the old report from the
 * parent tab at once. runTask then executes the SDC command for the report's output path after
 * setting the current design from the view's floorplan, and records DONE or FAILED in the shared
 * task status. It cannot be cancelled and shows an indeterminate progress bar; failures reach
 * onRerunFailed through endTask.
 */
package ui.views.powertree;

import ui.CommandsProcessor;
import ui.data.common.TaskStatus;
import ui.sdc.SdcCommands;
import ui.utils.Strings;
import ui.views.messages.BackgroundTask;

class RerunTask extends BackgroundTask
{
	/**
	 * Holds the report's output path, which is passed in as the command file.
	 */
	private String designFile;
	final PowerReportView outer;

	RerunTask(PowerReportView outer, PowerReportView reportView, String designFile)
	{
		this.outer = outer;
		this.designFile = designFile;
		
		((PowerResultsView)outer.parentTab).removeReport(reportView);
	}

	@Override
	public boolean canCancelTask()
	{
		return false;
	}

	@Override
	public void endTask(int taskState)
	{
		if (taskState == TaskStatus.FAILED)
		{
			onRerunFailed();
		}
	}

	@Override
	public String getTaskInitialMessage()
	{
		return "Rerunning report power...";
	}

	@Override
	public String getTaskTitle()
	{
		return "Rerun Report Power";
	}

	@Override
	public boolean isIndeterminate()
	{
		return true;
	}

	@Override
	public void runTask()
	{
		TaskStatus status = CommandsProcessor.getTaskStatus();
		
		int sdcResult = 0;
		
		// When the path is empty or invalid no command runs; sdcResult stays 0 and the task ends
		// as DONE.
		if (Strings.isValid(designFile))
		{
			// The current design is set from the floorplan before the command runs.
			SdcCommands.setCurrDesignFromFloorplan(outer.getViewContext().getFloorplan());
			sdcResult = SdcCommands.executeCommand(designFile);
		}
		
		// Any non-zero command result marks the task as failed.
		status.setState(sdcResult != 0 ? TaskStatus.FAILED : TaskStatus.DONE);
	}

	@Override
	public boolean showProgressBarImmediately()
	{
		return false;
	}

	public void onRerunFailed()
	{
		
	}

}
