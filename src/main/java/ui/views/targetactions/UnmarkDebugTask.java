/*
 * Non-cancellable, indeterminate task that unmarks debug nets by calling markDebugNets with false
 * for the owner action's project, design and selected probes.
 */
package ui.views.targetactions;

import ui.cmd.DebugCommands;
import ui.frmwork.ActionCommand;
import ui.frmwork.Task;

class UnmarkDebugTask implements Task {

	final UnmarkDebugAction owner;

	UnmarkDebugTask(final UnmarkDebugAction owner) {
		this.owner = owner;
	}

	@Override
	public String getTaskTitle() {
		return ActionCommand.UNMARK_DEBUG_NET.getShortName(true);
	}

	@Override
	public String getTaskInitialMessage() {
		return "Unmarking debug nets...";
	}

	@Override
	public boolean canCancelTask() {
		return false;
	}

	@Override
	public void runTask() {
		// Probes are read from the owner when the task runs, not when it was created.
		new DebugCommands().markDebugNets(owner.wp.getProject(), owner.wp.getDesign(), owner.getSelectedProbes(), false);
	}

	/**
	 * Does nothing when the task finishes, whatever the status.
	 */
	@Override
	public void endTask(int status) {
	}

	@Override
	public boolean isIndeterminate() {
		return true;
	}

	@Override
	public boolean showProgressBarImmediately() {
		return false;
	}

} // end class UnmarkDebugTask
