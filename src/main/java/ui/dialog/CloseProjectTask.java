/*
 * Wraps closing one project as a Task that cannot be cancelled and shows indeterminate progress.
 * runTask makes a single call to ProjectCommands.closeProject, and endTask does nothing.
 */
package ui.dialog;

import ui.cmd.ProjectCommands;
import ui.frmwork.Task;
import ui.project.Project;

class CloseProjectTask implements Task {

	@Override
	public String getTaskTitle() {
		return "Close Project";
	}

	@Override
	public String getTaskInitialMessage() {
		return "Closing project...";
	}

	@Override
	public boolean canCancelTask() {
		return false;
	}

	@Override
	public void runTask() {
		// The false argument is passed through unchanged, and endTask is empty, so all the work of
		// closing happens inside this one call.
		ProjectCommands.closeProject(project, false);
	}

	@Override
	public void endTask(int i) {
	}

	@Override
	public boolean isIndeterminate() {
		return true;
	}

	@Override
	public boolean showProgressBarImmediately() {
		return false;
	}

	final Project project;
	final DeleteConfirmDialog owner;

	CloseProjectTask(DeleteConfirmDialog dialog, Project project1) {
		super();
		owner = dialog;
		project = project1;
	}
}
