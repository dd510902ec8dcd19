/*
 * Deletes the terminals of the owning action's selected ports in one fed command call inside a
 * TaskDialog, mapping them when the task runs. The task cannot be cancelled, and endTask does
 * nothing.
 */
package ui.views.edit.actions;

import ui.frmwork.Task;

class DeletePortsTask implements Task {
	final DeletePortsAction owner;


	DeletePortsTask(DeletePortsAction owner) {
		this.owner = owner;
	}


	public String getTaskTitle() {
		return "Delete Ports";
	}


	public String getTaskInitialMessage() {
		return "Deleting ports...";
	}


	public boolean isIndeterminate() {
		return true;
	}


	public boolean canCancelTask() {
		return false;
	}


	public boolean showProgressBarImmediately() {
		return false;
	}


	public void runTask() {
		owner.view.getFedCmds().deletePorts(owner.getSelectedPortSignals());
	}


	public void endTask(int status) {}
}
