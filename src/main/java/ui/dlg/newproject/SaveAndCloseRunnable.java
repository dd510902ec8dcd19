package ui.dlg.newproject;

import ui.cmd.HwCommands;
import ui.cmd.ProjectCommands;
import ui.dlg.common.TaskDialog;
import ui.frmwork.Task;
import ui.utils.HSystem;

/**
 * Runs the given Task once the project has been saved and closed.
 */
class SaveAndCloseRunnable implements Runnable
{
	/**
	 * The task to run after closing. It is a Task despite its name and is separate from
	 * controller.wizard.
	 */
	final Task wizard;
	final ProjectCreationTasks controller;

	SaveAndCloseRunnable(ProjectCreationTasks controller, Task wizard)
	{
		this.controller = controller;
		this.wizard = wizard;
	}

	@Override
	public void run()
	{
		// first save and close all waveform windows
		if (!controller.wizard.getMainWindow().saveAndCloseAllWaveforms())
			return;

		if (HSystem.isLabtoolsStandaloneMode())
		{
			HwCommands.closeProject();
		}
		else
		{
			controller.wizard.getMainWindow().closeSimulationTask(false, false, false);
			controller.wizard.getMainWindow().closeProgramDebugTask();

			ProjectCommands.closeProject(controller.wizard.getMainWindow().getProject(), false);
		}
		// The new task starts only after the current project has been closed.
		new TaskDialog(controller.wizard, wizard).startLongTask();
	}
}
