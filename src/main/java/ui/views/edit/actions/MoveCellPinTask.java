/*
 * Moves the owner's selected pins onto its target pins in one fed command call inside a
 * TaskDialog. Both lists are read from the action when the task runs. The task cannot be
 * cancelled, and endTask does nothing.
 */
package ui.views.edit.actions;

import ui.frmwork.Task;

class MoveCellPinTask implements Task {
	final MoveCellPinsAction owner;


	MoveCellPinTask(MoveCellPinsAction owner) {
		this.owner = owner;
	}


	public String getTaskTitle() {
		return "Move Cell Pin";
	}


	public String getTaskInitialMessage() {
		return "Moving cell pin...";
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
		owner.view.getFedCmds().movePin(owner.getSelectedPins(), owner.getTargetPins());
	}


	public void endTask(int status) {}
}
