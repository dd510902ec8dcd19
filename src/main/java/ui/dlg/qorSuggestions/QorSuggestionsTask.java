/*
 * Runs report_qor_suggestions in the background using choices copied from the dialog when the task
 * is built. It builds a generating command and a viewing command, and runs the generating one only
 * when both options are chosen. The view command always runs, and the task status depends only on
 * its return code.
 */
package ui.dlg.qorSuggestions;

import ui.CommandsProcessor;
import ui.sdc.SdcCommands;
import ui.data.common.TaskStatus;
import ui.frmwork.ActionCommand;
import ui.views.qor.QorSuggestionsModel;
import ui.views.messages.BackgroundTask;

class QorSuggestionsTask extends BackgroundTask
{
	final QorSuggestionsDialog dialog;

	// Task parameters are collected at the onOK() method!
	private QorSuggestionsModel savedState;
	
	/**
	 * Copies of the dialog controls taken in the constructor, so runTask does not read the
	 * controls.
	 */
	private boolean generateNew;
	private int maxPaths;
	private boolean viewExisting;

	QorSuggestionsTask(QorSuggestionsDialog dialog)
	{
		this.dialog = dialog;
		generateNew = dialog.generateButton.isSelected();
		maxPaths = dialog.pathsSpinner.getIntValue();
		viewExisting = dialog.viewButton.isSelected();
	}

	@Override
	public String getTaskTitle()
	{
		return dialog.getTitle();
	}

	@Override
	public String getTaskInitialMessage()
	{
		return ActionCommand.REPORT_QOR_SUGGESTIONS.getCaption() + "...";
	}

	@Override
	public boolean canCancelTask()
	{
		return false;
	}

	@Override
	public void runTask()
	{
		TaskStatus taskStatus = CommandsProcessor.getTaskStatus();

		int retCode = 0;
		// With generation chosen and maxPaths 100, this becomes "report_qor_suggestions -quiet
		// -max_paths 100".
		String command = "report_qor_suggestions -quiet";
		if(generateNew)
			command += " -max_paths " + maxPaths;
		String viewCommand = "report_qor_suggestions -name qor_suggestions";
		// If only generation is chosen, the view command carries the limit itself, for example
		// "report_qor_suggestions -name qor_suggestions -max_paths 100".
		if(generateNew && !viewExisting)
			viewCommand += " -max_paths " + maxPaths;
		if(viewExisting) 
			viewCommand += " -of_objects [get_qor_suggestions -quiet] -quiet";
		// The current design is set from the floorplan before either command runs.
		SdcCommands.setCurrDesignFromFloorplan(dialog.mainView.getFloorplan());
		// When both boxes are selected, the generating command runs first, then the view command
		// limited to existing suggestions.
		if (generateNew && viewExisting)
		{
			retCode = SdcCommands.executeCommand(command);
		}
		// Only the view command's return code decides between FAILED and DONE.
		if(SdcCommands.executeCommand(viewCommand) != 0)
			taskStatus.setState(TaskStatus.FAILED);
		else
			taskStatus.setState(TaskStatus.DONE);
	}

	@Override
	public void endTask(int state)
	{
		{
			if (state != TaskStatus.FAILED)
			{
				if (savedState != null)
				{
					dialog.mainView.getQorSuggestionsResultsView().showReport(savedState.getReportName());
				}
			}
		}

		savedState = null;
	}

	@Override
	public boolean isIndeterminate()
	{
		return true;
	}

	@Override
	public boolean showProgressBarImmediately()
	{
		return false;	// Progress bar will appear only if task takes some time to complete...
	}
}
