/*
 * Creates a block design named design_1 in the owner dialog's m_project, in its default source
 * set, as a progress task that cannot be cancelled and has an indeterminate progress bar. When the
 * task ends, the main window's message panel is switched to show only the first two severity
 * classes.
 */
package ui.dlg.newproject;

import ui.cmd.DesignCommands2;
import ui.frmwork.Task;
import ui.views.crossprobe.MessagePanel;

class CreateBlockDesignTask implements Task {
	final EducationalProjectDialog owner;

	CreateBlockDesignTask(final EducationalProjectDialog owner) {
		this.owner = owner;
	}

	@Override
	public String getTaskTitle() {
		return "Create Block Design";
	}

	@Override
	public String getTaskInitialMessage() {
		return "Creating block design...";
	}

	@Override
	public boolean canCancelTask() {
		return false;
	}

	@Override
	public void runTask() {
		// Requires owner.m_project to be set before the task runs, because both the project and
		// its design manager's source set are read from it.
		DesignCommands2.createDesign(this.owner.m_project, "design_1", "", this.owner.m_project.getDesignMgr().getDefaultSrcSet());
	}

	@Override
	public void endTask(final int status) {
		MessagePanel r = this.owner.getMainWindow().getPlanAheadTab().getMessagePanel();
		// The message panel can be null, and then the filters are left unchanged.
		if (r != null) {
			r.setSeverityFilters(true, true, false, false, false, false);
		}

	}

	@Override
	public boolean isIndeterminate() {
		return true;
	}

	@Override
	public boolean showProgressBarImmediately() {
		return false;
	}
}
