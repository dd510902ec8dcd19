/*
 * Deletes the owning action's selected cells in one fed command call inside a TaskDialog, reading
 * the selection when the task runs; the task cannot be cancelled and endTask does nothing.
 */
package ui.views.edit.actions;

import ui.frmwork.Task;

class DeleteCellsTask implements Task {
	final DeleteCellsAction owner;


	DeleteCellsTask(DeleteCellsAction owner) {
		this.owner = owner;
	}


	public String getTaskTitle() {
		return "Delete Cells";
	}


	public String getTaskInitialMessage() {
		return "Deleting cells...";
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
		owner.view.getFedCmds().deleteCells(owner.getSelectedCells());
	}


	public void endTask(int status) {}
}
