/*
 * Inside a TaskDialog, deletes the owning action's selected nets first, then its selected net
 * proxies. Both lists are re-read from the selection when the task runs. The task cannot be
 * cancelled, and endTask does nothing.
 */
package ui.views.edit.actions;

import ui.frmwork.Task;

class DeleteNetsTask implements Task {
	final DeleteNetsAction owner;


	DeleteNetsTask(DeleteNetsAction owner) {
		this.owner = owner;
	}


	public String getTaskTitle() {
		return "Delete Nets";
	}


	public String getTaskInitialMessage() {
		return "Deleting nets...";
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
		owner.view.getFedCmds().deleteNets(owner.getSelectedNets());
		owner.view.getFedCmds().deleteNetProxies(owner.getSelectedNetProxies());
	}


	public void endTask(int status) {}
}
