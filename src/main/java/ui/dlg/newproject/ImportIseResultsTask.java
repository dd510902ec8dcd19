/*
 * Cancellable background task that imports placement and timing results from the options page into
 * the project's current experiment run, then closes the wizard when it ends.
 */
package ui.dlg.newproject;

import ui.cmd.DesignLoader;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentStrategy;
import ui.frmwork.Task;

class ImportIseResultsTask implements Task
{
	final ProjectCreationTasks controller;

	ImportIseResultsTask(ProjectCreationTasks controller)
	{
		this.controller = controller;
	}

	@Override
	public String getTaskTitle()
	{
		return "Importing ISE Results";
	}

	@Override
	public String getTaskInitialMessage() 
	{
		return "Importing ISE results...";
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
	
	@Override
	public boolean canCancelTask()
	{
		return true;
	}

	@Override
	public void runTask()
	{
		final ExperimentRun experimentRun = controller.wizard.m_project
				.getCurrentExperimentRun();
	
		// If the run is not initialized yet, import it with the default
		// implementation strategy first.
		if (!experimentRun.isInitialized())
		{
			final ExperimentStrategy implStrategy = 
				ExperimentManager.getInstance().getDefaultImplStrategy();
				 
			// Without a default implementation strategy, the run is left uninitialized and the
			// results import below still proceeds.
			if (implStrategy != null)
			{
				DesignLoader.setRunBasic(controller.wizard.m_project,
						experimentRun, null, null, implStrategy.getFlow(),
						implStrategy, null, null);
			}
		}
		DesignLoader.importIseResults(experimentRun, controller.wizard.optionsPage.getPlacementPath(), controller.wizard.optionsPage.getTimingPath());
	}
	
	@Override
	public void endTask(int result)
	{
		// The wizard closes whatever the result code is, since the result is not read.
		controller.wizard.close();
	}
}
