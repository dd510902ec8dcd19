package ui.dlg.designanalysis;

import ui.CommandsProcessor;
import ui.data.common.TaskStatus;
import ui.frmwork.ActionCommand;
import ui.frmwork.Preferences;
import ui.sdc.SdcCommands;
import ui.utils.Strings;
import ui.views.designanalysis.DesignAnalysisContext;
import ui.views.designanalysis.DesignAnalysisResultsView;
import ui.views.messages.BackgroundTask;

/**
 * ReportAnalysisTask - a task used to create a new report. 
 * 
 */
class ReportAnalysisTask extends BackgroundTask
{
	private DesignAnalysisContext selectedItem = null;
	final DesignAnalysisDialog owner;
	
	ReportAnalysisTask(DesignAnalysisDialog owner)
	{
		this.owner = owner;

		// Make the report name unique unless an existing report is overwritten
		boolean preserveSelection = true;
		// The preference is inverted here: a stored true means names are made unique, and false
		// means overwrite.
		boolean overwriteReport = !Preferences.getInstance().getPreference(
					owner.getPreferenceKey(), true);
		// The selection is kept only when overwriting is enabled and the name is new.
		if (!overwriteReport)
		{
			preserveSelection = false;
		}
		
		String name = owner.resultsNameField.getText();
		
		if (nameExists(name))
		{
			if (overwriteReport)
			{
				preserveSelection = false;
			}
			else
			{
				String base = name;
				// Appends the first free suffix, e.g. with "timing" and "timing(1)" taken it
				// yields "timing(2)". An existing suffix is not stripped, so "timing(1)" becomes
				// "timing(1)(1)".
				for (int i=1; nameExists(name); ++i)
				{
					name = base + "(" + i + ")";
				}
			}
			if (!owner.resultsNameField.getText().equals(name))
			{
				owner.resultsNameField.setText(name);
			}
		}

		if (preserveSelection)
		{
			DesignAnalysisResultsView designAnalysisResultsView = owner.projectView.getDesignAnalysisResultsView();
			selectedItem = (designAnalysisResultsView != null) ?  
					designAnalysisResultsView.getCurrentResults() : null;		
		}
		
	}

	
	private boolean nameExists(String name)
	{
		return owner.resultsDatabase.contains(name);
	}
	
	/**
	 * Return the title of the task
	 */
	@Override
	public String getTaskTitle()
	{
		return owner.getTitle();
	}
	
	/**
	 * Return the message to display when executing this task
	 */
	@Override
	public String getTaskInitialMessage()
	{
		return ActionCommand.REPORT_DESIGN_ANALYSIS.getCaption() + "...";
	}

	/**
	 * Indicate whether the current task can be cancelled
	 */
	@Override
	public boolean canCancelTask()
	{
		return false;
	}
	
	/**
	 * Executes the task
	 */
	@Override
	public void runTask()
	{
		TaskStatus status = CommandsProcessor.getTaskStatus();
		int returnCode = 0;
		// An empty name runs no command and still ends as DONE, because returnCode stays 0.
		if (Strings.isValid(owner.resultsNameField.getText()))
		{
			returnCode = SdcCommands.executeCommand(owner.outputPathField.
					getCommand());			
		}
		// Any nonzero return code from the command marks the task FAILED.
		status.setState(( returnCode != 0 ? TaskStatus.FAILED : TaskStatus.DONE));
	}
	
	/**
	 * If not failed, tries to select the previously selected entry in results.
	 */
	@Override
	public void endTask(int taskState)
	{
		// After a successful run, the result selected before the run is reselected.
		if ((taskState != TaskStatus.FAILED) && (selectedItem != null))
		{
			owner.projectView.getDesignAnalysisResultsView().
				selectResult(selectedItem.getName());
		}
		// Cleared so a later endTask call cannot reselect a stale result.
		selectedItem = null;
	}
	
	/**
	 * Indicates whether the progress indicator should be indeterminate
	 */
	@Override
	public boolean isIndeterminate()
	{
		return true; 
	}
	
	/**
	 * Indicates whether the progress indicator should be shown right away
	 * after creation of the task
	 */
	@Override
	public boolean showProgressBarImmediately()
	{
		return false;
	}
	
}
