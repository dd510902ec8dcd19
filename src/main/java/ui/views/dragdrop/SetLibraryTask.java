/*
 * Long-running task that SetLibraryAction hands to a TaskDialog. runTask passes the action's
 * project, the file and library lists, and the library name chosen in the dialog to
 * DesignCommands.setLibrary. It reports indeterminate progress, allows cancelling, does not show
 * its progress bar at once, and does nothing when it ends.
 */
package ui.views.dragdrop;

import java.util.ArrayList;

import ui.cmd.DesignCommands;
import ui.dlg.designs.SpecifyLibraryDialog;
import ui.frmwork.Task;

class SetLibraryTask implements Task {


	final ArrayList files;
	final ArrayList libraries;
	final SpecifyLibraryDialog dialog;
	final SetLibraryAction action;
	SetLibraryTask(final SetLibraryAction action,
						final ArrayList files,
						final ArrayList libraries,
						final SpecifyLibraryDialog dialog) {
		this.action = action;
		this.files = files;
		this.libraries = libraries;
		this.dialog = dialog;
	}

	public String getTaskTitle() {
		return "Set Library";
	}

	public String getTaskInitialMessage() {
		return "Setting Libraries";
	}

	public boolean canCancelTask() {
		return true;
	}

	public void runTask() {
		// The dialog is read here, after it was closed with OK, rather than when the task was
		// created.
		DesignCommands.setLibrary(action.getProject(), files, libraries, dialog.getLibraryName());
	}

	public void endTask(final int taskExitCode) {
	}

	public boolean isIndeterminate() {
		return true;
	}

	public boolean showProgressBarImmediately() {
		return false;
	}
}
