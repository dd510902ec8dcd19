/*
 * Non-cancellable task that passes every SourceFile in the dialog's view selection to the block
 * design synthesis export; nothing happens when it ends.
 */
package ui.views.ipactions;

import java.util.Collection;

import ui.cmd.ProjectCommands;
import ui.data.design.SourceFile;
import ui.frmwork.Task;

final class ExportForSynthesisTask implements Task
{
	
	final ExportForSynthesisDialog dialog;
	
	ExportForSynthesisTask(ExportForSynthesisDialog dialog)
	{
		this.dialog = dialog;
	}

	public String getTaskTitle()
	{
		return "Export For Synthesis";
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
		Collection<SourceFile> sourceFiles = dialog.view.getSelection().getOfClass(SourceFile.class);
		ProjectCommands.exportBdSynth(dialog.view.getProject(), sourceFiles);
	}

	public void endTask(int exitCode)
	{
	}

	/**
	 * Progress is reported as determinate rather than indeterminate.
	 */
	public boolean isIndeterminate()
	{
		return false;
	}

	public boolean showProgressBarImmediately()
	{
		return false;
	}
}
