/*
 * Inside a TaskDialog, fixes routes for the list of nets captured when the task was built, with
 * the progress bar shown at once. In endTask it hands that same list to reselect. The task cannot
 * be cancelled.
 */
package ui.views.edit.actions;

import java.util.List;

import ui.frmwork.Task;

class FixRoutingTask implements Task {
	final FixRoutingAction owner;
	final List items;

	FixRoutingTask(FixRoutingAction owner, List items) {
		this.owner = owner;
		this.items = items;
	}


	public String getTaskTitle() {
		return "Fix Routing";
	}


	public String getTaskInitialMessage() {
		return "Fix Routing...";
	}


	public boolean isIndeterminate() {
		return true;
	}


	public boolean canCancelTask() {
		return false;
	}


	public boolean showProgressBarImmediately() {
		return true;
	}


	public void runTask() {
		owner.view.getFedCmds().fixRoutes(items);
	}


	public void endTask(int status) {
		// Uses the list stored at construction rather than a fresh read of the selection.
		owner.getFloorplan().getSelection().reselect(items.iterator(), owner.view);
	}
}
