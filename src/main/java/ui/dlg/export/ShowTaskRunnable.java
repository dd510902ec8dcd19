/*
 * Runs the export task in a progress dialog owned by the main frame. ExportHardwareDialog3 passes
 * it through an unsaved-changes guard, and startLongTask drives the task.
 */
package ui.dlg.export;

import ui.dlg.common.TaskDialog;
import ui.frmwork.Task;

class ShowTaskRunnable implements Runnable
{
	final ExportHardwareDialog3 dialog;
	final Task task;

	ShowTaskRunnable(ExportHardwareDialog3 dialog, Task task)
	{
		this.dialog = dialog;
		this.task = task;
	}

	@Override
	public void run()
	{
		TaskDialog progress = new TaskDialog(dialog.mainWindowContext.getTopLevelFrame(), task);
		progress.startLongTask();
	}
}
