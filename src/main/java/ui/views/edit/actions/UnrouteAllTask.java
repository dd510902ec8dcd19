/*
 * Calls unrouteAll on the owning action's fed commands behind an indeterminate, non-cancellable
 * progress dialog; endTask does nothing, so no selection or view update follows.
 */
package ui.views.edit.actions;

import ui.frmwork.Task;

class UnrouteAllTask implements Task {


	final UnrouteAllAction owner;

	
	UnrouteAllTask(UnrouteAllAction owner) {
		this.owner = owner;
	}
	

	public String getTaskTitle() {
		return "Unroute All";
	}


	public boolean showProgressBarImmediately() {
		return false;
	}


	public String getTaskInitialMessage() {
		return "Unroute all...";
	}


	public boolean isIndeterminate() {
		return true;
	}


	public boolean canCancelTask() {
		return false;
	}


	public void runTask() {
		owner.viewContext.getFedCmds().unrouteAll();
	}


	public void endTask(int status) {
		// Nothing to do.
	}


}
