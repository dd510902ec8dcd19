/*
 * Non-cancellable task that runs the simulation export for the current selection. It uses the
 * IP-sources choice read from the dialog that created it.
 */
package ui.views.ipactions;

import java.util.Collection;

import ui.cmd.ProjectCommands;
import ui.data.design.SourceFile;
import ui.frmwork.Task;

final class ExportForSimulationTask implements Task
{
	
	final ExportForSimulationDialog dialog;
	
	ExportForSimulationTask(ExportForSimulationDialog dialog)
	{
		this.dialog = dialog;
	}

	public String getTaskTitle()
	{
		return "Export for Simulation";
    }

	public String getTaskInitialMessage()
	{
		return "Exporting...";
	}

	public boolean canCancelTask()
	{
		return false;
	}

	public void runTask()
	{
		boolean exportIpSources = dialog.includeIpSourcesBox.isSelected();

		// Every selected SourceFile is passed on, not only those that SimulationExportFilter
		// accepts.
		Collection<SourceFile> sourceFiles = dialog.view.getSelection().getOfClass(SourceFile.class);
		ProjectCommands.exportSimulation(dialog.view.getProject(), sourceFiles, exportIpSources);		
	}

	/**
	 * Nothing is updated once the export completes.
	 */
	public void endTask(int exitCode)
	{
	}

	public boolean isIndeterminate()
	{
		return false;
	}

	public boolean showProgressBarImmediately()
	{
		return false;
	}
}
